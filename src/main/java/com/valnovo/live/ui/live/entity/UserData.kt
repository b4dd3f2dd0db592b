/*
 * Holds a room_id string together with its list of Good items.
 */
package com.valnovo.live.ui.live.entity

data class UserData(
    val goods: List<Good>,
    val room_id: String
)
