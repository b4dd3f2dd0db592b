package com.valnovo.live.ui.live.entity

data class RecentContactsBean(
    val data: MutableList<DataBean> = mutableListOf()
) {

    data class DataBean(
        var isClick: Boolean = false,
        val uid: String = "",
        val usermsg: UsermsgBean = UsermsgBean(),
        val timedeiff: String = ""
    ) {

        data class UsermsgBean(
            val user_id: String = "",
            val nickname: String = "",
            val avatar: String = "",
            val gender: String = ""
        )
    }
}
