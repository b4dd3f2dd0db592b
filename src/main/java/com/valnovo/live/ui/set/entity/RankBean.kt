/*
 * Holds three integer status codes, each paired with a nullable result object.
 */
package com.valnovo.live.ui.set.entity

data class RankBean(
    val todey_result_status: Int,
    val week_result_status: Int,
    val monthk_result_status: Int,
    val monthk_result: MonthkResult?,
    val todey_result: TodeyResult?,
    val week_result: WeekResult?
)
