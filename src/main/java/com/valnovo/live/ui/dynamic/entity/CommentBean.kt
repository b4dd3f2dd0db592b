/*
 * Carries two CommentData lists, data and list, plus paging counts.
 */
package com.valnovo.live.ui.dynamic.entity

data class CommentBean(val data:List<CommentData>,
val list:List<CommentData>,
val page_count:Int,
val total_count:Int,
val count:Int)
