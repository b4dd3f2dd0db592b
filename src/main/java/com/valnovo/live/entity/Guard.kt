/*
 * Holds one guard entry: avatar, an Int show value and a string user id.
 */
package com.valnovo.live.entity

data class Guard(
        val guard_avatar: String,
        val guard_show: Int,
        val guard_uid: String
)
