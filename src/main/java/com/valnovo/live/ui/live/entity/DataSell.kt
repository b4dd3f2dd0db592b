/*
 * Holds goods_id, goods_content and live_status, with room_id typed as Int rather than String.
 */
package com.valnovo.live.ui.live.entity

data class DataSell(
    val goods_content: String,
    val goods_id: Int,
    val live_status: Int,
    val room_id: Int
)
