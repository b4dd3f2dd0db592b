package com.valnovo.live.ui.dynamic.entity

data class MsgdetailNew(
    val content: String = "",
    val cover_url: String = "",
    val privatemsg: PrivateMsg = PrivateMsg(),
    val voice: String = ""
) {
    lateinit var usermsg: Usermsg
}
