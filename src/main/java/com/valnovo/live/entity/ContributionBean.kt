/*
 * Holds one user's contribution entry: identity, avatar, coin count and optional noble details.
 */
package com.valnovo.live.entity

import com.valnovo.live.entity.response.bean.Noble

data class ContributionBean(
    val avatar: String,
    val coin: Int,
    val nickname: String?,
    val user_id: Int,
    val pretty_number: String,
    val noble: Noble?
)
