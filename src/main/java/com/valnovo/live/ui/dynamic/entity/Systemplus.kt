package com.valnovo.live.ui.dynamic.entity

import java.io.Serializable

/**
 * 系统动态商品
 */
data class Systemplus(
    val commission: String?,
    val commission_rate: String,
    val coupon_price: String?,
    val discount_price: String?,
    val full_reduction: String?,
    val goods_id: String,
    val id: Int,
    val comfrom: Int,
    val img: String,
    val price: String,
    val shop_type: String,
    val title: String?,
    var islive: String?,
    var jump: String?,
    val volume: String?,
) : Serializable
