package com.valnovo.live.utils

import android.content.Context
import android.view.View

/**
 * 屏幕尺寸与 dp/px 换算
 */
object DensityUtils {

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /** 屏幕宽度(px) */
    fun getWidthInPx(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    /** 屏幕高度(px) */
    fun getHeightInPx(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    /** 屏幕宽度(dp) */
    fun getWidthInDp(context: Context): Int = px2dip(context, getWidthInPx(context))

    /** 屏幕高度(dp) */
    fun getHeightInDp(context: Context): Int = px2dip(context, getHeightInPx(context))

    /** 状态栏高度(px) */
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * 控件的宽高 [width, height]；未布局的控件先按 UNSPECIFIED 测量
     */
    fun getViewSize(view: View): IntArray {
        if (view.width == 0 && view.height == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            return intArrayOf(view.measuredWidth, view.measuredHeight)
        }
        return intArrayOf(view.width, view.height)
    }
}
