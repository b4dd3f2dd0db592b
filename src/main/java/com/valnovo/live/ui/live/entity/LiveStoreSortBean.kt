/*
 * Holds one store goods category with its name, goods count, shop, sort value and status.
 */
package com.valnovo.live.ui.live.entity

data class LiveStoreSortBean(
    val cate_id: Int,
    val cate_name: String?,
    val create_time: Int,
    val goods_num: Int,
    val shop_id: Int,
    val sort: Int,
    val status: Int,
    val user_id: Int
)
