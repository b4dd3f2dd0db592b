package com.valnovo.live.ui.live.entity

data class GoodsSkuBean(
    val spec_name: String = "",
    val value: MutableList<GoodsSkuBean.GoodsSkuValueModel> = mutableListOf()
) {

    data class GoodsSkuValueModel(
        val spec_value_name: String = "",
        val isSelected: Boolean = false,
        val sku_id: Int = 0
    )
}
