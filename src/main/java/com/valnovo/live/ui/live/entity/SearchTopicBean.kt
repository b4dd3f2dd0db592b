package com.valnovo.live.ui.live.entity

data class SearchTopicBean(
    val data: MutableList<AddTopicBean.DataBean> = mutableListOf()
)
