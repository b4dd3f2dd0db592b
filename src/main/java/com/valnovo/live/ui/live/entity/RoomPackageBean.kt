/*
 * Pairs a count with a list of Red entries; the list and each entry may be null.
 */
package com.valnovo.live.ui.live.entity

data class RoomPackageBean(
    val count: Int,
    val redList: MutableList<Red?>?
)
