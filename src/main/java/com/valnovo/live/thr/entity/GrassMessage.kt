package com.valnovo.live.thr.entity

data class GrassMessage(
    val list: MutableList<ListBean> = mutableListOf(),
    val page_count: Int = 0,
    val count: Int = 0,
    var parent: Int = 0
) {

    data class ListBean(
        val userdetail: UserdetailBean = UserdetailBean(),
        val commentid: String = "",
        val id: String = "",
        val content: String = "",
        val userlivecheck: Int = 0,
        val create_time: String = "",
        val like_count: String = "",
        val touserdetail: TouserdetailBean = TouserdetailBean()
    ) {

        data class UserdetailBean(
            val nickname: String = "",
            val avatar: String = "",
            val user_id: String = ""
        )

        data class TouserdetailBean(
            val avatar: String = "",
            val nickname: String = "",
            val user_id: String = ""
        )
    }
}
