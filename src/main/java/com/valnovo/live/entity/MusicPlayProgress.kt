package com.valnovo.live.entity

data class MusicPlayProgress @JvmOverloads constructor(
    val progress: Long = 0L,
    val duration: Long = 0L
)
