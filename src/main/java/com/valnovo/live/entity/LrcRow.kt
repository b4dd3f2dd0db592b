package com.valnovo.live.entity

data class LrcRow(
    @JvmField var content: String = "",
    @JvmField var startTime: Long = 0L
)
