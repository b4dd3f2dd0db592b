/*
 * Holds audit_status plus a condition list, condition title and shop, each of which may be null.
 */
package com.valnovo.live.ui.live.entity

data class WindowConfigurationBean(
    val audit_status: String,//申请状态
    val condition: List<Condition>?,
    val condition_title: String?,
    val shop: Shop?
)
