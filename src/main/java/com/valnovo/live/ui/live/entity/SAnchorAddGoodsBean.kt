/*
 * Response envelope with an integer code, emit and msg strings, and a Data payload.
 */
package com.valnovo.live.ui.live.entity

data class SAnchorAddGoodsBean(
    val code: Int,
    val `data`: Data,
    val emit: String,
    val msg: String
)
