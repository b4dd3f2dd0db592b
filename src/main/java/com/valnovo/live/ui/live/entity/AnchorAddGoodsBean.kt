/*
 * Holds one goods entry with shop, sort, top and timestamp fields; only is_add can be reassigned
 * after construction.
 */
package com.valnovo.live.ui.live.entity

/**
 * Unlike AddGoodsLinkBean, goods_id and volume are Int here, and five String fields may be null.
 */
data class AnchorAddGoodsBean(
        val cate_id: Int,
        val create_time: Int,
        val discount_price: String?,
        val site_id: String?,
        val goods_id: Int,
        val img: String,
        var is_add: Int,
        val is_top: Int,
        val price: String?,
        val shop_id: Int,
        val shop_type: String?,
        val sort: Int,
        val status: Int,
        val title: String?,
        val top_time: Int,
        val update_time: Int,
        val user_id: Int,
        val volume: Int
)
