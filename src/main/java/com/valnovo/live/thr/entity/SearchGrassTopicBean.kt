package com.valnovo.live.thr.entity

data class SearchGrassTopicBean(
    val list: MutableList<GrassTopicBean.ListDTO> = mutableListOf()
)
