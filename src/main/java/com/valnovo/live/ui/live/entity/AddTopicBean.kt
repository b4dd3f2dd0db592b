package com.valnovo.live.ui.live.entity

data class AddTopicBean(
    val name: String = "",
    val data: MutableList<AddTopicBean.DataBean> = mutableListOf()
) {

    data class DataBean(
        var topic_id: Int = 0,
        var topic_name: String = "",
        var hot: String = "",
        var ctime: String = "",
        @set:JvmName("setIs_hot") var is_hot: String = "",
        @set:JvmName("setIs_recom") var is_recom: String = "",
        var status: String = "",
        var uid: String = ""
    )
}
