/*
 * Selects how the introduction dialog behaves: user-edited, host-edited or read-only.
 */
package com.valnovo.live.ui.hichat.dialog

enum class GameType {
    USER,//用户自定义
    OTHER,
    HILIAO;//嗨聊填写
}
