package com.valnovo.live.ui.live.entity

import com.valnovo.live.ui.dynamic.entity.CircleRecomed

data class MyCircleBean(
    val data: MutableList<CircleRecomed> = mutableListOf(),
    var position: Int = 0
)
