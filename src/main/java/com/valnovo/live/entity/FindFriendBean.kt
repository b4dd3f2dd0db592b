/*
 * Holds one user's profile; as a data class, equality, hashCode and copy cover every field.
 */
package com.valnovo.live.entity

/**
 * Only is_follow is mutable, so follow state can change in place; counts such as fans_num sit
 * beside a matching string field.
 */
data class FindFriendBean(
    val age: Int,
    val avatar: String,
    val birthday: String,
    val city_id: Int,
    val city_name: String,
    val credit_score: Int,
    val exp: Int,
    val fans_num: Int,
    val fans_num_str: String,
    val film_num: Int,
    val film_num_str: String,
    val gender: String,
    val invite_code: String,
    val is_black: String,
    val is_creation: String,
    var is_follow: String,
    val is_official: String,
    val level: String,
    val like_num: Int,
    val like_num_str: String,
    val millet: String,
    val nickname: String,
    val points: Int,
    val rank_stealth: String,
    val sign: String,
    val user_id: String,
    val verified: String,
    val vip_expire: Int,
    val vip_expire_str: String,
    val vip_status: String
)
