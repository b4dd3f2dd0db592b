/*
 * Six integer settings held in one immutable value with generated equality and copy().
 */
package com.valnovo.live.ui.live.entity

data class AnchorSetBean(
    val agent_apply: Int,
    val carry_goods_status: Int,
    val front_status: Int,
    val open_anchor_type: Int,
    val person_apply: Int,
    val verify: Int
)
