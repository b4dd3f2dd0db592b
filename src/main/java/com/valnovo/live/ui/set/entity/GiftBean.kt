/*
 * Holds one gift record immutably, tying gift_id to user_id, to_uid and video_id.
 */
package com.valnovo.live.ui.set.entity

/**
 * reply_time is typed Any, so check its runtime type before use; price stays a String.
 */
data class GiftBean(
    val cid: Int,
    val conv_millet: String,
    val create_time: Int,
    val gift_id: Int,
    val gift_no: String,
    val id: Int,
    val isvirtual: String,
    val leave_msg: String,
    val msg_status: String,
    val name: String,
    val num: Int,
    val pay_type: String,
    val picture_url: String,
    val price: String,
    val reply_msg: String,
    val reply_time:  Any,
    val scene: String,
    val to_uid: Int,
    val type: Int,
    val user_id: Int,
    val video_id: Int
)
