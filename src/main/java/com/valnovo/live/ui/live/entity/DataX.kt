/*
 * Three integers, goods_id, live_status and room_id, with value-based equality and copy().
 */
package com.valnovo.live.ui.live.entity

data class DataX(
    val goods_id: Int,
    val live_status: Int,
    val room_id: Int
)
