/*
 * Same envelope shape as the other response beans, but its payload is DataSell.
 */
package com.valnovo.live.ui.live.entity

data class SellGoodsBean(
    val code: Int,
    val `data`: DataSell,
    val emit: String,
    val msg: String
)
