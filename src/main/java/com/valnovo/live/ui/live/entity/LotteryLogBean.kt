package com.valnovo.live.ui.live.entity

data class LotteryLogBean(
    val nike_name: String = "",
    val name: String = ""
)
