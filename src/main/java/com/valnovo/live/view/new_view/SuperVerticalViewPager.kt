/*
 * A vertical pager whose swiping can be turned off. While isScroll is false, both touch hooks
 * return false and skip the parent's handling, so the pager neither intercepts nor consumes
 * touches.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import fr.castorflex.android.verticalviewpager.VerticalViewPager

class SuperVerticalViewPager :VerticalViewPager {
    public var isScroll: Boolean = true
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Log.e("scrollView====",isScroll.toString())
        // When scrolling is allowed, every intercept check is logged at error level.
        return   isScroll && super.onInterceptTouchEvent(ev)
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScroll && super.onTouchEvent(ev)
    }
}
