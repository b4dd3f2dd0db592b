/*
 * Holds four nullable string fields, film, live, other and friend, with no logic.
 */
package com.valnovo.live.ui.other.entity

data class MonthDetails(
    val film: String?,
    val live: String?,
    val other: String?,
    val friend: String?
)
