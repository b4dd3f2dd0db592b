package com.valnovo.live.utils

import android.view.View

/**
 * 把占位 View 的高度设成状态栏高度
 */
object BarHeightUtil {

    @get:JvmName("setFunction")
    val set: (View) -> Unit = { view ->
        val params = view.layoutParams
        if (params != null) {
            params.height = DensityUtils.statusBarHeight(view.context)
            view.layoutParams = params
        }
    }

    fun getSet() = set
}
