package com.valnovo.live.ui.live.entity

import java.io.Serializable

data class CircleInfoBean(
    val circle_name: String = "",
    val circle_describe: String = "",
    val circle_cover_img: String = "",
    val circle_background_img: String = "",
    val ctime: String = "",
    val circle_update_day: String = "",
    val circle_id: Int = 0,
    val circilenums: String = "",
    val myfollow: Int = 0,
    val uid: String = "",
    val userdetail: UserdetailBean = UserdetailBean()
) : Serializable {

    data class UserdetailBean(
        val avatar: String = "",
        val nickname: String = "",
        val user_id: Int = 0
    ) : Serializable
}
