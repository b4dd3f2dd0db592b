/*
 * Product display fields; only img is non-null, and only discount_price can be reassigned.
 */
package com.valnovo.live.ui.live.entity

data class Detail(
    var discount_price: String?,
    val coupon_price: String?,
    val img: String,
    val shop_type: String?,
    val short_title: String?,
    val title: String?
)
