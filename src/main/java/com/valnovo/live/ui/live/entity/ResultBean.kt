package com.valnovo.live.ui.live.entity

data class ResultBean(
    var shop: Int? = null,
    var msg: String? = null
)
