/*
 * Bundles an Int code, msg and emit strings with a non-null DataX payload.
 */
package com.valnovo.live.ui.live.entity

data class ExplainGoodsBean(
    val code: Int,
    val data: DataX,
    val emit: String,
    val msg: String
)
