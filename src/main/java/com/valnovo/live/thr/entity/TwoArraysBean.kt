package com.valnovo.live.thr.entity

data class TwoArraysBean(
    var list: MutableList<TwoArrays> = mutableListOf(),
    var position: Int = 0,
    var imagePath: String = "",
    var tagId: String = ""
)
