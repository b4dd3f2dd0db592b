/*
 * Pairs a required title with a list of rights strings that may be null.
 */
package com.valnovo.live.ui.live.entity

data class Shop(
    val rights: List<String>?,
    val title: String
)
