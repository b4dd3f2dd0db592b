/*
 * Same three user fields as Touid (avatar, nickname, user_id), also not Serializable.
 */
package com.valnovo.live.ui.dynamic.entity

data class Userdetail(
    val avatar: String,
    val nickname: String,
    val user_id: Int
)
