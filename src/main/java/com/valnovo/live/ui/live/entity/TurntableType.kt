package com.valnovo.live.ui.live.entity

data class TurntableType(
    val id: String = "",
    val name: String = ""
)
