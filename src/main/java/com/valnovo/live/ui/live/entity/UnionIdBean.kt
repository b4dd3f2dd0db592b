/*
 * Pairs an integer agent_id with a name; neither field may be null.
 */
package com.valnovo.live.ui.live.entity

data class UnionIdBean(
    val agent_id: Int,
    val name: String
)
