/*
 * Holds one user's avatar, nickname, numeric id and username; only the id is non-null.
 */
package com.valnovo.live.ui.login.entity

data class InvitationUserBean(
    val avatar: String?,
    val nickname: String?,
    val user_id: Int,
    val username: String?
)
