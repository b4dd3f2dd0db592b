package com.valnovo.live.ui.live.entity

import com.valnovo.live.ui.dynamic.entity.MsgdetailNew

data class ConfessionWallItemBean(
    val data: MutableList<DataBean> = mutableListOf()
) {

    data class DataBean(
        val alreadysend: String = "",
        val commentNumber: Int = 0,
        val difftime: String = "",
        val fcmid: Int = 0,
        val msgdetail: MsgdetailNew = MsgdetailNew()
    )
}
