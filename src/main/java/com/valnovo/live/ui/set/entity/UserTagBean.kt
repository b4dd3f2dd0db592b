/*
 * Holds a color, id and name as read-only values, compared by value.
 */
package com.valnovo.live.ui.set.entity

data class UserTagBean(
    val color: String,
    val id: Int,
    val name: String
)
