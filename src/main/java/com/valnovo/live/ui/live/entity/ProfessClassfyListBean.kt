package com.valnovo.live.ui.live.entity

data class ProfessClassfyListBean(
    val data: MutableList<DataBean> = mutableListOf()
) {

    data class DataBean(
        val content: String = "",
        val fromname: String = ""
    )
}
