/*
 * Immutable pair of integers, taoke_shop and shop_id, compared field by field.
 */
package com.valnovo.live.ui.live.entity

data class ApplyStoreBean(
    val taoke_shop: Int,
    val shop_id: Int
)
