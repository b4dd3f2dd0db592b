package com.valnovo.live.ui.live.entity

//商品优惠
data class LiveGoodsDiscountBean(
    val content: Content?
)
