/*
 * Groups a Good list with an integer live_status and a String room_id.
 */
package com.valnovo.live.ui.live.entity

data class Data(
    val goods: List<Good>,
    val live_status: Int,
    val room_id: String
)
