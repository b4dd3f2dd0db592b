/*
 * Holds room_id with anchor_lv and is_anchor, the latter kept as a String.
 */
package com.valnovo.live.ui.set.entity

data class LiveRoomBean(
    val anchor_lv: Int,
    val is_anchor: String,
    val room_id: Int
)
