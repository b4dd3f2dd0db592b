/*
 * Plain class, so equality is by reference; only select can change after construction.
 */
package com.valnovo.live.ui.dynamic.entity

class DynamicSortBean(val name: String,var select: Boolean,val value:Int)
