package com.valnovo.live.entity

data class GameBean(
    var title: String = "",
    val icon: String = "",
    val anchor_url: String = "",
    val url: String = ""
)
