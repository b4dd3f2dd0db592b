package com.valnovo.live.ui.hichat

/***
 * 更多功能实体类
 */
data class HiChatMoreBean(
    var icon: Int,
    var name: String
)
