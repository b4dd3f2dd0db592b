package com.valnovo.live.ui.live.entity

data class MemberManagementBean(
    val circle_id: String = "",
    val uid: Int = 0,
    val power: Int = 0,
    val umsg: UmsgBean = UmsgBean(),
    val difftime: String = ""
) {

    data class UmsgBean(
        val avatar: String = "",
        val nickname: String = "",
        val gender: String = ""
    )
}
