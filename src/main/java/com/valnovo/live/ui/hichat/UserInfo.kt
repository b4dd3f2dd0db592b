/*
 * Immutable holder for one user's profile fields, all kept as strings.
 */
package com.valnovo.live.ui.hichat

data class UserInfo(
    val user_id:String,
    val avatar:String,
    val gender:String,
    val nickname:String,
    val level:String,
    val voice_link_mic_id:String
)
