/*
 * Only userlivecheck and myislive can change after construction; touid, userdetail, content and
 * create_time may be null.
 */
package com.valnovo.live.ui.dynamic.entity

data class Evaluate(
    val commentid: Int,
    val content: String?,
    val create_time: String?,
    val id: Int,
    val like_count: Int,
    val status: Int,
    var userlivecheck:Int,
    var myislive:Int,
    val touid: Touid?,
    val uid: Int,
    val userdetail: Userdetail?
)
