/*
 * Carries a follow state as an Int, unlike the String is_follow in FindFriendBean.
 */
package com.valnovo.live.entity

data class FollowUserBean(
        val is_follow: Int
)
