package com.valnovo.live.entity

data class StarRecordBean(
    val name: String = "",
    val color: String = ""
)
