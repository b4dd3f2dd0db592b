/*
 * Shortens a possibly null display name to a fixed number of leading characters.
 */
@file:JvmName("LiveNearbyListExpendKt")

package com.valnovo.live.ui.live.expand

fun String?.setNameLength(): String {
    var length = 3
    if (this.isNullOrEmpty()) {
        return ""
    }
    // A null or empty name returns ""; "Alexander" becomes "Ale", while "Bo" is returned
    // unchanged.
    return if (this.length <= length) {
        this
    } else {
        this.substring(0, length)
    }
}
