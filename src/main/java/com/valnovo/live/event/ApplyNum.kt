/*
 * Wraps one String, num, in a data class compared by value.
 */
package com.valnovo.live.event

data class ApplyNum(val num: String)
