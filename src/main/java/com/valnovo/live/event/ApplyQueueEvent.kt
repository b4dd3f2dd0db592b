/*
 * Bundles an isApply flag with two String identifiers, compared by value.
 */
package com.valnovo.live.event

data class ApplyQueueEvent(val isApply: Boolean,val applyUserId: String, val micId: String)
