/*
 * Holds an integer id and three strings: price, unit and discount.
 */
package com.valnovo.live.ui.hichat

data class CarListItemBean(
    val item_id: Int,
    val price: String,
    val unit: String,
    val discount: String
)
