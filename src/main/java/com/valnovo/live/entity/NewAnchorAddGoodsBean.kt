package com.valnovo.live.entity

import com.valnovo.live.ui.live.entity.AnchorAddGoodsBean

data class NewAnchorAddGoodsBean(
    val list: MutableList<AnchorAddGoodsBean> = mutableListOf()
)
