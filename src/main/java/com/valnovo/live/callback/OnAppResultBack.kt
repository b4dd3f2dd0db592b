/*
 * Declares a callback reporting success or failure, each with untyped params and data.
 */
package com.valnovo.live.callback

interface OnAppResultBack {
    fun success(params: Any?, data: Any?)
    fun failure(params: Any?, data: Any?)
}
