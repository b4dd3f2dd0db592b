package com.valnovo.live.ui.live.entity

data class DrawsNumBean(
    val hasTotal: Int = 0,
    val bean: Int = 0
)
