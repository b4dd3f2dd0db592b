package com.valnovo.live.entity

data class Filter @JvmOverloads constructor(
    val filterName: String = ""
)
