/*
 * Immutable gift record in which only name and price may be null.
 */
package com.valnovo.live.entity

data class GuardGift(
    val badge: String,
    val id: Int,
    val name: String?,
    val picture_url: String,
    val price: String?,
    val show_params: String,
    val tips: String,
    val user_millet: String,
    val type : Int
)
