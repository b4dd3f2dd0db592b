package com.valnovo.live.utils

import android.util.Log

/**
 * 日志输出，enableDebuggable(false) 后不再打印
 */
object L {
    private const val TAG = "valnovo"
    private var debuggable = true

    fun enableDebuggable(enable: Boolean) {
        debuggable = enable
    }

    fun d(msg: String?) {
        if (debuggable) Log.d(TAG, msg ?: "null")
    }

    fun e(msg: String?) {
        if (debuggable) Log.e(TAG, msg ?: "null")
    }
}
