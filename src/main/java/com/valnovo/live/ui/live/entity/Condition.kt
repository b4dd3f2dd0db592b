/*
 * Holds a type code, its Requirement list, and a name that may be null.
 */
package com.valnovo.live.ui.live.entity

data class Condition(
    val name: String?,
    val requirement: List<Requirement>,
    val type: Int
)
