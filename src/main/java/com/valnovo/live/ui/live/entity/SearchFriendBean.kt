package com.valnovo.live.ui.live.entity

data class SearchFriendBean(
    var isClick: Boolean = false,
    val user_id: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: String = ""
)
