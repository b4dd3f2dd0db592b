/*
 * Holds one user entry as a flat, immutable record of profile, social-count, level and rank
 * values, with no behaviour beyond what a Kotlin data class generates.
 */
package com.valnovo.live.ui.set.entity

/**
 * All 40 properties are non-null vals, so every one must be supplied at construction and all take
 * part in equals, hashCode and copy; yes-or-no style flags such as is_follow are typed as String,
 * and several counts carry a companion _str string.
 */
data class WeekResult(
    val age: Int,
    val avatar: String,
    val birthday: String,
    val cash: String,
    val city_id: Int,
    val city_name: String,
    val credit_score: Int,
    val exp: Int,
    val fans_num: Int,
    val fans_num_str: String,
    val film_num: Int,
    val film_num_str: String,
    val gender: String,
    val height: Int,
    val invite_code: String,
    val is_black: String,
    val is_creation: String,
    val is_follow: String,
    val is_official: String,
    val is_show: String,
    val level: Int,
    val like_num: Int,
    val like_num_str: String,
    val millet: Int,
    val nickname: String,
    val num: Int,
    val phone: String,
    val points: Int,
    val rank: Int,
    val rank_stealth: String,
    val sign: String,
    val user_id: String,
    val user_millet: String,
    val user_user_id: String,
    val verified: String,
    val vip_expire: Int,
    val vip_expire_str: String,
    val vip_status: String,
    val voice_sign: String,
    val weight: Int
)
