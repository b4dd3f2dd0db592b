/*
 * Carries one page of ConfessionData with page and total counts.
 */
package com.valnovo.live.ui.dynamic.entity

data class ConfessionBean(val data:List<ConfessionData>,
val page_count:Int,
val total_count:Int)
