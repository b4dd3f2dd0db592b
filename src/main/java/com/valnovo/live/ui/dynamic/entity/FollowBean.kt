/*
 * Mutable pair of position and stats; data class equality compares both values.
 */
package com.valnovo.live.ui.dynamic.entity

data class FollowBean(var position:Int,var stats:Int)
