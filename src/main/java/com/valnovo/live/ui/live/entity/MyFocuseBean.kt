package com.valnovo.live.ui.live.entity

data class MyFocuseBean(
    val data: MutableList<DataBean> = mutableListOf()
) {

    data class DataBean(
        var isClick: Boolean = false,
        val user_id: String = "",
        val userdetail: UserdetailBean = UserdetailBean()
    ) {

        data class UserdetailBean(
            val nickname: String = "",
            val avatar: String = "",
            val gender: String = ""
        )
    }
}
