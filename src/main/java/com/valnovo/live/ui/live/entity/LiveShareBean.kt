package com.valnovo.live.ui.live.entity

data class LiveShareBean(
    val pull: String = "",
    val cover_url: String = "",
    val title: String = "",
    val audience: String = "",
    val user_id: String = ""
)
