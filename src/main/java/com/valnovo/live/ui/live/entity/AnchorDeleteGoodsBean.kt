/*
 * Pairs integer code with emit and msg strings and a nested Data value.
 */
package com.valnovo.live.ui.live.entity

data class AnchorDeleteGoodsBean(
    val code: Int,
    val data: Data,
    val emit: String,
    val msg: String
)
