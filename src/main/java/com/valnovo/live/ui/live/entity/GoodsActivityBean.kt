/*
 * Mutable promotion record holding an Int promotion type plus Int start and end times.
 */
package com.valnovo.live.ui.live.entity

data class GoodsActivityBean(
    var promotion_type: Int,
    var start_time: Int,
    var end_time: Int
)
