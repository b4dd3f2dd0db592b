/*
 * Immutable non-null record; data class equality compares all four fields.
 */
package com.valnovo.live.entity

data class MainGrassLiveBean(
    val description: String,
    val icon: String,
    val id: Int,
    val name: String
)
