/*
 * Hosts draggable GrassTagView tags: addTag creates one for a shop bean, positions it by margins,
 * fills it with the bean and forwards its move reports to the setOnMoveViewLayout listener. Set
 * the range view before addTag so new tags get its position.
 */
package com.valnovo.live.thr.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.view.new_view.GrassTagView
import com.star.baselibrary.entity.SearchShopBean

class GrassTagLayout : RelativeLayout {
    var startX = 0
    var startY = 0

    //点击的view的属性
    var startTouchViewLeft = 0
    var startTouchViewTop = 0

    //二维范围view
    private var displayRangeView: View? = null
    fun setDisplayRangeView(displayRangeView: View?) {
        this.displayRangeView = displayRangeView
    }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
    }

    /**
     * Always false, so touches stay with the tags and each one gets its own drags.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    fun addTag(bean: SearchShopBean.ListBean) {
        val child = GrassTagView(context) //    添加view
        child.isMove = true

        // The range view's x and y are read once, when addTag runs.
        displayRangeView?.let { view ->
            child.maxHeight = view.y
            child.maxWith = view.x
        }

        // Added before measuring so the cast below gets the RelativeLayout params that addView
        // creates.
        addView(child)

        val vsize = DensityUtils.getViewSize(child)
        val width = vsize[0]
        val height = vsize[1]

        val lp = child.layoutParams as LayoutParams
        // Narrower than 500: the tag's right edge sits at 500 and it is marked right-side;
        // otherwise its left edge sits at 500.
        if (500 > getWidth()) {
            lp.leftMargin = 500 - width
            child.isLeft = false
            child.isRight = true
        } else {
            lp.leftMargin = 500
        }
        lp.topMargin = 1000
        // Keeps the bottom inside: height 800 and tag height 100 turn 1000 into 700.
        if (lp.topMargin < 0) {
            lp.topMargin = 0
        } else if (lp.topMargin + height > getHeight()) {
            lp.topMargin = getHeight() - height
        }
        child.layoutParams = lp
        child.setUpdateUI(bean)

        child.setOnMoveViewLayout { left, top, isRight -> onMoveXY?.invoke(left!!, top!!, isRight!!) }
    }

    private var onMoveXY: ((left: Int, top: Int, isRight: Boolean) -> Unit)? = null
    fun setOnMoveViewLayout(moveXY: (left: Int, top: Int, isRight: Boolean) -> Unit) {
        onMoveXY = moveXY
    }
}
