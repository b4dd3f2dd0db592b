package com.valnovo.live.ui.live.entity

data class GoodsProductSpecificationBean(
    val goods_spec_format: String = "",
    val price: String = "",
    val sku_id: Int = 0,
    val sku_image: String = "",
    val sku_spec_format: String = "",
    val stock: Int = 0
)
