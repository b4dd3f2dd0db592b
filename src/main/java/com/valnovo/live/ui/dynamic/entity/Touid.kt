/*
 * Holds a user's avatar, nickname and integer user_id; it does not implement Serializable.
 */
package com.valnovo.live.ui.dynamic.entity

data class Touid(
    val avatar: String,
    val nickname: String,
    val user_id: Int
)
