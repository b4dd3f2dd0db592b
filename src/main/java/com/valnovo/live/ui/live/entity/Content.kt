/*
 * Ten-field immutable record; start_time and end_time are Ints while discount_price and shop_type
 * stay Strings.
 */
package com.valnovo.live.ui.live.entity

data class Content(
    val discount_id: Int,
    val discount_price: String,
    val end_time: Int,
    val goods_id: Int,
    val sku_id: Int,
    val img: String,
    val msg: String,
    val msg_type: Int,
    val shop_type: String,
    val start_time: Int
)
