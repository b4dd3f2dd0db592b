/*
 * Selects which third-party platform `ThirdLoginUtil.login` authorizes with.
 */
package com.valnovo.live.ui.login.util

enum class ThirdType {
    QQ,
    WECHAT;
}
