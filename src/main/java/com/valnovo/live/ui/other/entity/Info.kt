/*
 * Holds a background picture, a description and an is_open flag, all as strings.
 */
package com.valnovo.live.ui.other.entity

data class Info(
    val background_pic: String,
    val desc: String,
    val is_open: String
)
