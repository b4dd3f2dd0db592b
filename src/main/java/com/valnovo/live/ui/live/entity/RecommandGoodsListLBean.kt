package com.valnovo.live.ui.live.entity

class RecommandGoodsListLBean {

    data class ListBean(
        val coupon_list: MutableList<RecommandGoodsListLBean.ListBean.CouponListBean>? = null,
        val discount_price: String = "",
        val goods_name: String = "",
        val market_price: String = "",
        val site_name: String = "",
        val sku_image: String = "",
        val sku_id: Int = 0
    ) {

        data class CouponListBean(
            val at_least: String = "",
            val money: String = ""
        )
    }
}
