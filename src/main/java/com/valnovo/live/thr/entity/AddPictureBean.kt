package com.valnovo.live.thr.entity

data class AddPictureBean(
    var lists: MutableList<String> = mutableListOf(),
    var twoList: MutableList<TwoArraysBean> = mutableListOf()
)
