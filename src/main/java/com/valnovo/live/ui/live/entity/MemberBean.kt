package com.valnovo.live.ui.live.entity

data class MemberBean(
    val data: MutableList<DataBean> = mutableListOf()
) {

    data class DataBean(
        val uid: Int = 0,
        val power: Int = 0,
        val umsg: UmsgBean = UmsgBean()
    ) {

        data class UmsgBean(
            val avatar: String = "",
            val nickname: String = "",
            val difftime: String = "",
            val gender: String = ""
        )
    }
}
