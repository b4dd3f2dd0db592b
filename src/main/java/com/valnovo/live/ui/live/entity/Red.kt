/*
 * Describes one red packet in a room; only timing_time is var, so it alone can change after
 * construction.
 */
package com.valnovo.live.ui.live.entity

data class Red(
    val avatar: String,
    val create_time: Int,
    val end_time: Int,
    val id: Int,
    val nickname: String,
    val num: Int,
    val price: String,
    val red_type: Int,
    val room_id: Int,
    val send_mode: String,
    val status: Int,
    var timing_time: Int,
    val title: String,
    val user_id: Int
)
