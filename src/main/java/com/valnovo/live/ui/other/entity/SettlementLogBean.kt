/*
 * Holds one settlement log record as immutable fields; commission_money and total are strings, not
 * numbers, so callers must parse them.
 */
package com.valnovo.live.ui.other.entity

data class SettlementLogBean(
    val commission_money: String,
    val commission_rate: Int,
    val cont_uid: Int,
    val create_time: String,
    val descr: String,
    val gift_id: Int,
    val id: Int,
    val promoter_id: Int,
    val title: String,
    val to_uid: Double,
    val total: String,
    val trade_no: String,
    val trade_type: String,
    val type: String
)
