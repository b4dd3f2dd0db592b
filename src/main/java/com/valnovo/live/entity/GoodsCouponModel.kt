package com.valnovo.live.entity

data class GoodsCouponModel(
    val list: MutableList<GoodsCouponModel.GoodsCouponDataModel> = mutableListOf()
) {

    data class GoodsCouponDataModel(
        val site_id: Int = 0,
        val at_least: String = "",
        val coupon_type_id: Int = 0,
        val end_time: Int = 0,
        var fetched: Int = 0,
        val goods_type: Int = 0,
        val money: String = "",
        val start_time: Int = 0,
        val validity_type: Int = 0
    )
}
