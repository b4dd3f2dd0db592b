/*
 * Holds one comment with its replies, attachments and author detail; the var fields let callers
 * change counts and item lists in place.
 */
package com.valnovo.live.ui.dynamic.entity

import com.valnovo.live.thr.expand.GrassExpandBean

data class CommentData(val Evaluate:List<Evaluate>?,
val content:String?,
val create_time:String?,
val evaluate_count:Int,
val fcmid:Int,
val id:Int,
val imgs:String?,
val privateid:String?,
var like_count:Int?,
val status:Int,
val uid:Int?,
val userdetail:Userdetail?,
var userlivecheck:Int,
var total:Int,
val privatemsg:List<PrivateMsg>?,
val voice:String,
var commentItem: MutableList<GrassExpandBean<Evaluate>>?) {
    /**
     * JvmName is needed because Evaluate and evaluate would otherwise both compile to
     * getEvaluate() on the JVM.
     */
    @get:JvmName("evaluateList")
    val evaluate: List<Evaluate>? get() = Evaluate
}
