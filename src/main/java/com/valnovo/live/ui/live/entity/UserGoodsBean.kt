/*
 * Envelope with code, emit and msg, whose UserData payload carries goods and room_id.
 */
package com.valnovo.live.ui.live.entity

data class UserGoodsBean(
    val code: Int,
    val `data`: UserData,
    val emit: String,
    val msg: String
)
