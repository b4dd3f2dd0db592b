/*
 * Immutable value bundling three integers: apply_id, user_id and verified.
 */
package com.valnovo.live.ui.live.entity

data class ApplyAnchorBean(
    val apply_id: Int,
    val user_id: Int,
    val verified: Int
)
