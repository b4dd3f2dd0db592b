package com.valnovo.live.thr.entity

data class TwoArrays(
    val tag_id: String = "",
    var actualX: Int = 0,
    var actualY: Int = 0,
    var direction: Int = 0,
    var x: String = "",
    var y: String = "",
    var goods_id: String = "",
    var site_id: String = "",
    var sku_id: String = "",
    var site_name: String = "",
    var sku_image: String = "",
    var sku_name: String = "",
    var screen_height: Int = 0,
    var screen_width: Int = 0,
    var position: String = ""
)
