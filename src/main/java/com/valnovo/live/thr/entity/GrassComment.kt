package com.valnovo.live.thr.entity

class GrassComment {

    data class ListBean(
        val userdetail: UserdetailBean = UserdetailBean(),
        val evaluate: MutableList<EvaluateBean> = mutableListOf(),
        val privatemsg: String = "",
        val create_time: String = "",
        val content: String = "",
        val id: Int = 0,
        val like_count: String = "",
        val userlivecheck: Int = 0,
        val fcmid: String = "",
        val evaluate_count: Int = 0,
        val imgs: String = "",
        val total: String = ""
    ) {

        data class EvaluateBean(
            val userdetail: UserdetailBean = UserdetailBean(),
            val commentid: String = "",
            val content: String = "",
            val userlivecheck: Int = 0,
            val create_time: String = "",
            val like_count: String = "",
            val touid: TouidBean = TouidBean(),
            val id: String = ""
        ) {

            data class UserdetailBean(
                val nickname: String = "",
                val avatar: String = "",
                val user_id: String = ""
            )

            data class TouidBean(
                val user_id: String = "",
                val nickname: String = ""
            )
        }

        data class UserdetailBean(
            val avatar: String = "",
            val nickname: String = "",
            val user_id: String = ""
        )
    }
}
