/*
 * Shows a coupon amount that the user can drag around the screen and tap to claim. setData records
 * the coupon id and whether it was already fetched, and formats the amount. onMeasure stores the
 * screen size in pixels, and the move handling uses it as the bound. Each move centers the view on
 * the finger and clamps it inside that bound. A tap on view_get_coupons passes the stored coupon
 * id to the callback set with setClickCallBack.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.valnovo.live.R
import com.valnovo.live.entity.GoodsCouponModel
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.TextSpannableUtil

import java.text.DecimalFormat

class LiveGoodsCouponWindowView : BaseLinearLayout, View.OnClickListener {


    /**
     * Receives cId when view_get_coupons is clicked; if no callback has been set, a click does
     * nothing.
     */
    private var clickCallBack: ((Int?) -> Unit)? = null
    fun setClickCallBack(c: (Int?) -> Unit) {
        clickCallBack = c
    }

    var cId: Int = 0
    var isGetCoupon: Boolean = false
    private var maxWith: Float = 0F
    private var maxHeight: Float = 0F
    private var downTime: Long = 0L
    private var moveTime: Long = 0L
    private var upTime: Long = 0L
    /**
     * True after any ACTION_MOVE and reset on the next ACTION_DOWN, so callers can tell a drag
     * from a tap.
     */
    var isDrag = false
        private set
    /**
     * Keeps at most two decimals and drops trailing zeros: "12.50" gives "12.5" and "10.00" gives
     * "10". A non-numeric string throws NumberFormatException.
     */
    val numberFormation: (String) -> String = { DecimalFormat("#.##").format(it.toDouble()) }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView() {
        findViewById<View>(R.id.view_get_coupons).setOnClickListener(this)
    }

    fun setData(bean: GoodsCouponModel.GoodsCouponDataModel?) {
        // Only the value 1 counts as fetched; a null bean gives false and a cId of 0.
        isGetCoupon = bean?.fetched == 1
        cId = bean?.coupon_type_id ?: 0
        // A null money falls back to "0", so the view shows "0元".
        findViewById<TextView>(R.id.tv_money).text = "${numberFormation(bean?.money ?: "0")}元"

        TextSpannableUtil.textRegexSelectNumberBoldColor(
            findViewById<TextView>(R.id.tv_money), DensityUtils.dip2px(
                context, 18F
            ), true, R.color.red_FF2D52
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Bounds are the whole screen, not the parent, and are refreshed on every measure pass.
        maxHeight = DensityUtils.getHeightInPx(context).toFloat()
        maxWith = DensityUtils.getWidthInPx(context).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false lets a disabled view pass touches on to views beneath it.
        if (!isEnabled) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                isDrag=false

            }
            MotionEvent.ACTION_UP -> {
                upTime = System.currentTimeMillis()
                when {
                    upTime - downTime < 200 -> {
                    }
                    upTime - downTime == 200L -> {

                    }
                    else -> {

                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // View.left plus the touch x gives the finger position in parent coordinates; the
                // local left declared below does not exist yet here.
                val rawX: Int = (left + event.x).toInt()
                val rawY: Int = (top + event.y).toInt()

                // These locals shadow the View's left, top, right and bottom for the rest of this
                // branch.
                var left = rawX
                var top = rawY
                var right = rawX
                var bottom = rawY
                val measuredWidth = this.width
                val measuredHeight = this.height

                // 获取对应高度与宽度的一半
                val halfW = measuredWidth / 2
                val halfH = measuredHeight / 2

                // Centers the view on the finger: with a width of 200 and a finger at x 500, left
                // becomes 400 and right 600.
                left -= halfW
                top -= halfH
                right += halfW
                bottom += halfH

                if (left < 0) {
                    left = 0
                    right = left + measuredWidth
                }
                // Shifts the view back inside the right edge: with maxWith 1080, a width of 200
                // and a finger at 1050, right 1150 becomes 1080 and left becomes 880.
                if (right > this.maxWith) {
                    right = maxWith.toInt()
                    left = right - measuredWidth
                }
                if (top < 0) {
                    top = 0
                    bottom = top + measuredHeight
                }
                if (bottom > this.maxHeight) {
                    bottom = maxHeight.toInt()
                    top = bottom - measuredHeight
                }

                // Applies the clamped box, whose size always equals the current width and height.
                setRelativeViewLocation(
                    this, left, top, right, bottom
                )
                this.isDrag=true
                moveTime = System.currentTimeMillis()


            }
        }
        // Consuming every action, ACTION_DOWN included, keeps the following move and up events
        // coming to this view.
        return true
    }

    /**
     * 更新View的left top right  bottom值
     */
    private fun setRelativeViewLocation(view: View, l: Int, t: Int, r: Int, b: Int) {
        // 判断对应的布局参数是否是 RelativeLayout.LayoutParams
        if (view.layoutParams is RelativeLayout.LayoutParams) {
            // 创建 RelativeLayout.LayoutParams 实例，宽高为 view 的具体测量宽高
            val layoutParams = RelativeLayout.LayoutParams(r - l, b - t)
            // 直接将拖曳到指定坐标
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1)
            // -1 is RelativeLayout.TRUE, so the view is pinned to the parent's top-left and
            // positioned only by its margins.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
            // 设置 view 的左上角距离父布局左边和上边的距离
            layoutParams.setMargins(l, t, 0, 0)
            view.layoutParams = layoutParams
        } else {
            // Without RelativeLayout params, layout() places the view only until the parent's next
            // layout pass.
            layout(l, t, r, b)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_get_coupons -> {
                // Called on every click, whether or not the coupon was already fetched.
                clickCallBack?.invoke(cId)
            }
        }
    }

    override fun setContentView() = R.layout.view_goods_coupon

}
