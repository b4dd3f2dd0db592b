/*
 * Carries one pay order; total_fee is a Double, while price, ids and statuses are kept as strings.
 */
package com.valnovo.live.ui.live.entity

data class PayOrderDataBean(
    val id: String,
    val name: String,
    val order_no: String,
    val order_type: String,
    val pay_status: String,
    val price: String,
    val total_fee: Double,
    val user_id: String
)
