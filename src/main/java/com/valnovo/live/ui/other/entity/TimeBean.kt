/*
 * Pairs two immutable strings, timeMsg and timeS; equality compares both.
 */
package com.valnovo.live.ui.other.entity

data class TimeBean(
    val timeMsg: String,
    val timeS: String
)
