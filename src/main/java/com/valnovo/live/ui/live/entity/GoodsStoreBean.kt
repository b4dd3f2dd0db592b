/*
 * Holds one store's display data; bg_img is non-null, while description, title and avatar may be
 * null.
 */
package com.valnovo.live.ui.live.entity

data class GoodsStoreBean(
    val bg_img: String,//背景图
    val create_time: Long,
    val desc: String?,
    val id: Int,
    val status: Int,
    val title: String?,
    val avatar: String?,
    val user_id: Int
)
