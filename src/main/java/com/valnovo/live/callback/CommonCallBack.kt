/*
 * Declares a callback with a single argument-free result notification.
 */
package com.valnovo.live.callback

interface CommonCallBack {
    fun result()
}
