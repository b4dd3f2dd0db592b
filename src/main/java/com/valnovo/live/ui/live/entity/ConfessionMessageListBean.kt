package com.valnovo.live.ui.live.entity

data class ConfessionMessageListBean(
    val data: MutableList<DataBean> = mutableListOf()
) {

    data class DataBean(
        val userdetail: UserdetailBean = UserdetailBean(),
        val id: String = "",
        val content: String = "",
        val timediff: String = "",
        val touserdetail: TouserdetailBean = TouserdetailBean()
    ) {

        data class UserdetailBean(
            val user_id: Int = 0,
            val nickname: String = "",
            val avatar: String = ""
        )

        data class TouserdetailBean(
            val nickname: String? = null,
            val user_id: String = ""
        )
    }
}
