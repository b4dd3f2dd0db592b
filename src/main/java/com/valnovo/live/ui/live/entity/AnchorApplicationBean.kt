/*
 * Immutable pair of integer flags, is_ok and type, compared by value.
 */
package com.valnovo.live.ui.live.entity

data class AnchorApplicationBean(
    val is_ok: Int,
    val type: Int
)
