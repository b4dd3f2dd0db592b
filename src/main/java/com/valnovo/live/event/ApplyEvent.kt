/*
 * Holds one Boolean, isApply, in a data class compared by value.
 */
package com.valnovo.live.event

data class ApplyEvent(val isApply: Boolean)
