/*
 * Holds four nullable strings, so film, live, other or friend may be null.
 */
package com.valnovo.live.ui.other.entity

data class TodayDetails(
    val film: String?,
    val live: String?,
    val other: String?,
    val friend: String?
)
