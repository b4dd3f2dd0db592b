/*
 * Holds one priced entry with its title and a list of gifts.
 */
package com.valnovo.live.ui.other.entity

data class Data(
    val gift: List<Gift>,
    val id: Int,
    val price: Int,
    val title: String?
)
