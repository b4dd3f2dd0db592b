/*
 * Holds one goods record's price, coupon, shop and commission values; six fields are nullable and
 * the rest must be given at construction.
 */
package com.valnovo.live.ui.live.entity

/**
 * coupon_url, is_add and shop_id are mutable constructor properties, so reassigning one changes
 * what equals and hashCode return.
 */
data class AddGoodsLinkBean(
        val commission: Double?,
        val commission_rate: Double,
        val coupon_condition: Double,
        val coupon_end_time: Int,
        val coupon_price: String,
        val coupon_start_time: Int,
        val coupon_surplus: Int,
        val coupon_total: Int,
        var coupon_url: String,
        val discount_price: String?,
        val gallery_imgs: String,
        val goods_id: String,
        val has_coupon: Int,
        val img: String,
        var is_add: Int,
        val item_url: String,
        val price: String,
        val seller_id: Long,
        val shop_name: String,
        val shop_type: String,
        val short_title: String,
        val title: String,
        val volume: String?,
        val id: Int?,
        val taoke_swicth : Int?,
        var shop_id: Int?
)
