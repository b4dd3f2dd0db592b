package com.valnovo.live.entity

data class StarConfigBean(
    @get:JvmName("getIs_show") val is_show: Int = 0,
    @get:JvmName("getIs_show_gift") val is_show_gift: Int = 0,
    val desc: String = ""
)
