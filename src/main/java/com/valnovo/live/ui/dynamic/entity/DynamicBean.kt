/*
 * One page of DynamicData entries, with page_count and total_count kept alongside the list.
 */
package com.valnovo.live.ui.dynamic.entity

data class DynamicBean(
    val data: List<DynamicData>,
    val page_count: Int,
    val total_count: Int
)
