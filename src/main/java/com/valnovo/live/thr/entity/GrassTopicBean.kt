package com.valnovo.live.thr.entity

data class GrassTopicBean(
    val catename: String = "",
    val list: MutableList<GrassTopicBean.ListDTO> = mutableListOf()
) {

    data class ListDTO(
        val topic_id: Int = 0,
        val topic_name: String = "",
        val hot: String = ""
    )
}
