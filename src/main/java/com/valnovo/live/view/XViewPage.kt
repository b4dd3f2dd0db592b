/*
 * A ViewPager with one switch that turns user swiping on or off and another that chooses whether
 * setCurrentItem(item) animates.
 */
package com.valnovo.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class XViewPage : ViewPager {


    /**
     * When false, the pager never intercepts touches, and its onTouchEvent consumes them without
     * paging, so children still get their events.
     */
    var isScroll = true
    var isSmoothScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Any exception from the base handling is printed and the event is treated as not handled.
        try {
            return isScroll && super.onInterceptTouchEvent(ev)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return !isScroll || super.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Only this one-argument form follows isSmoothScroll; the two-argument overload keeps its
     * explicit flag.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, isSmoothScroll)
    }
}
