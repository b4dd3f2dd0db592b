/*
 * Plain record of a gift's counts, ids, image and props; num is untyped.
 */
package com.valnovo.live.ui.other.entity

data class Gift(
    val carnum: Int,
    val coin: Int,
    val gift_name: String?,
    val giftid: Int,
    val giftnum: Int,
    val id: Int,
    val img: String,
    val num: Any,
    val props: String,
    val type: Int
)
