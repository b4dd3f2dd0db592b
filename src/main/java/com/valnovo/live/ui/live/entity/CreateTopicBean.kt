package com.valnovo.live.ui.live.entity

data class CreateTopicBean(
    val topic_name: String = "",
    val ctime: String = "",
    val hot: String = "",
    @get:JvmName("getIs_hot") val is_hot: String = "",
    @get:JvmName("getIs_recom") val is_recom: String = "",
    val status: String = "",
    val topic_id: Int = 0,
    val uid: String = ""
)
