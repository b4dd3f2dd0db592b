/*
 * Extends DrawerLayout so that, once a move passes the touch slop, it intercepts only clearly
 * horizontal swipes and otherwise defers to DrawerLayout. An IllegalArgumentException thrown by
 * DrawerLayout while handling touches is printed, and the event is treated as unhandled.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout
import kotlin.math.abs

class CustomDrawerLayout : DrawerLayout {
    /**
     * Down position of the current gesture, compared against each later move.
     */
    private var mLastMotionX = 0f
    private var mLastMotionY = 0f
    private var mTouchSlop = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            val x = ev?.x
            val y = ev?.y
            val action = ev?.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastMotionX = x ?: 0f
                    mLastMotionY = y ?: 0f
                }
                MotionEvent.ACTION_MOVE -> {
                    // Distances are truncated to whole pixels before squaring; with a slop of 8,
                    // dx 6 and dy 6 give 72 > 64 and count as a swipe.
                    val dx = abs(x!! - mLastMotionX).toInt()
                    val dy = abs(y!! - mLastMotionY).toInt()
                    if (dx * dx + dy * dy > mTouchSlop * mTouchSlop) { //手指移动距离大于系统认为的滑动所需最小阀值，认为是滑动
                        // Intercepts only when horizontal travel exceeds four times the vertical
                        // travel, bypassing DrawerLayout's own decision. For dx 40 and dy 8, 40 >
                        // 32 intercepts, while dy 12 gives 40 > 48, which is false, so the child
                        // keeps the gesture.
                        return dx > dy * 4
                    }
                }
            }
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }
}
