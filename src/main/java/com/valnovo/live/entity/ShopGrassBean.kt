/*
 * Immutable entry record; equality covers all seven fields, none of them nullable.
 */
package com.valnovo.live.entity

data class ShopGrassBean(
    val ctime: Long,
    val entry_dis: String,
    val entry_name: String,
    val img: String,
    val report_id: Int,
    val sort: Int,
    val status: Int
)
