/*
 * Shows a draggable floating goods card in a live room. setData fills the cover and price from a
 * Good and runs a countdown to the activity start and then to its end, or hides the card when
 * there is nothing to count. Only one CountTime is kept in runningTimer; it is cancelled on each
 * setData call and on detach. Dragging keeps the card within the screen size read in onMeasure, a
 * quick press opens goods detail, and tapping img_go_spike opens the specification screen unless
 * anchorId equals the application's userId_2.
 */
package com.valnovo.live.view.new_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.live.activity.LiveGoodsProductSpecificationActivity
import com.valnovo.live.ui.live.entity.Good
import com.valnovo.live.ui.set.activity.CountTime
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.star.baselibrary.util.TimeUtils
import kotlinx.android.synthetic.main.view_goods_spike.view.*

class LiveGoodsWindowView : BaseLinearLayout, View.OnClickListener {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun setContentView(): Int {
        return R.layout.view_goods_spike
    }

    override fun initView() {
        img_go_spike.setOnClickListener(this)
    }

    // Java callers reach this setter as setId(String), an overload next to View.setId(int).
    @set:JvmName("setId")
    var userId = ""
    var anchorId = ""
    // Filled from goods_id by setData and sent to both detail screens; it stays 0 until setData
    // gets a non-null bean.
    var skuId = 0

    // The one countdown that may write tv_timing; kept here so setData and onDetachedFromWindow
    // can cancel it before another is started or the view goes away.
    private var runningTimer: CountTime? = null

    fun setAnchorBean(placard: String?) {
        anchorId = placard ?: ""
    }

    // Starts the end-phase countdown with one-second ticks, labelling each tick as remaining time,
    // and hides the whole card when CountTime reports the end.
    private fun spikeCountdown(time: Long) {
        val countTime = CountTime(time, 1000)
        // Stored before start so a later setData or detach cancels this timer rather than an older
        // one.
        runningTimer = countTime
        countTime.start()
        countTime.setCallBack { progress, isEnd ->
            val judgmentTime = TimeUtils.judgmentTime(progress, false)
            val millis2String = TimeUtils.duration2String(progress, judgmentTime)
            tv_timing.text = "还剩 $millis2String"
            if (isEnd) {
                visibility = View.GONE
                countTime.cancel()
                countTime.onFinish()
            }
        }
    }

    // A null bean returns at once and leaves the price, label and any running timer as they were.
    fun setData(bean: Good?) {
        if (bean == null) return
        skuId = bean.goods_id.toInt()
        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, bean.detail?.img, image_goods_cover, R.mipmap.image_placeholder_long_2)
        tv_money.text = "¥${bean.detail?.discount_price ?: "0"}"
        TextSpannableUtil.textRegexSelectNumberBoldColor(tv_money, DensityUtils.dip2px(context, 14f), true, R.color.gray_F8F8F8)

        // activity times are in seconds, converted to milliseconds
        val startTimeTemp = (bean.goods_activty?.start_time ?: 0) * 1000L
        val endTimeTemp = (bean.goods_activty?.end_time ?: 0) * 1000L
        Log.e("活动开始时间==", "startTime =${startTimeTemp} /n endTime=${endTimeTemp}")
        // Stops the previous goods' countdown first, so its callback no longer overwrites
        // tv_timing for the new goods.
        runningTimer?.cancel()
        runningTimer = null
        // Branch example: start_time 0 and end_time 3600 give endTimeTemp 3,600,000 and go
        // straight to spikeCountdown; both 0 hide the card.
        if (startTimeTemp > 0) {
            val countTime = CountTime(startTimeTemp, 1000)
            runningTimer = countTime
            countTime.start()
            countTime.setCallBack { progress, isEnd ->
                val judgmentTime = TimeUtils.judgmentTime(progress, false)
                val millis2String = TimeUtils.duration2String(progress, judgmentTime)
                tv_timing.text = "距开始 $millis2String"
                if (isEnd) {
                    countTime.cancel()
                    // With a start but no end time, the card is hidden once the start countdown
                    // finishes.
                    if (endTimeTemp == 0L) {
                        visibility = View.GONE
                        return@setCallBack
                    }
                    spikeCountdown(endTimeTemp)
                }
            }
        } else  if (endTimeTemp>0L){
            spikeCountdown(endTimeTemp)
        } else {
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningTimer?.cancel()
        runningTimer = null
    }

    // Screen size in pixels, refreshed on every measure and used only to clamp dragging.
    private var maxHeight = 0f
    private var maxWith = 0f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxHeight = (DensityUtils.getHeightInPx(context)).toFloat()
        maxWith = (DensityUtils.getWidthInPx(context)).toFloat()
    }

    // In a RelativeLayout parent, new params sized right-left by bottom-top and pinned to the
    // top-left with margins keep the position across later layout passes; otherwise the view is
    // laid out directly.
    private fun setRelativeViewLocation(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = RelativeLayout.LayoutParams(right - left, bottom - top)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            layoutParams.setMargins(left, top, 0, 0)
            view.layoutParams = layoutParams
        } else {
            layout(left, top, right, bottom)
        }
    }

    // Timestamps of the current gesture, compared on ACTION_UP to tell a tap from a drag.
    private var moveTime = 0L
    private var upTime = 0L
    private var downTime = 0L
    var isDrag = false
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                isDrag = false

            }
            MotionEvent.ACTION_UP -> {
                upTime = System.currentTimeMillis()
                // a short tap without dragging opens the goods detail
                if (upTime - downTime <= 200) {
                    if (moveTime - downTime < 200) {
                        val it = Intent(context, MainGoodsDetailActivity::class.java)
                            .putExtra("sku_id", skuId)
                            .putExtra("anchorId", anchorId)
                        context.startActivity(it)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // The event x and y are relative to this view; adding left and top gives parent
                // coordinates, and the card is centred on the finger.
                val x = (left + event?.x!!).toInt()
                val y = (top + event?.y!!).toInt()
                val width = width
                val height = height

                var l = (x - width / 2)
                var t = (y - height / 2)
                var r = x + width / 2
                var b = y + height / 2

                // keep the view inside the screen
                if (l < 0) {
                    // Example: width 200 and finger at x 60 give l -40, which is moved to l 0 and
                    // r 200 so the size is kept.
                    l = 0
                    r = width + l
                }

                if (r > maxWith) {
                    r = maxWith.toInt()
                    l = r - width
                }

                if (t < 0) {
                    t = 0
                    b = height + t
                }

                if (b > maxHeight) {
                    b = maxHeight.toInt()
                    t = b - height
                }
                setRelativeViewLocation(this, l, t, r, b)
                isDrag = true
                moveTime = System.currentTimeMillis()
            }
        }
        // Every event is consumed while enabled, so after ACTION_DOWN this view receives the rest
        // of the gesture.
        return true

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_go_spike -> {
                // No specification screen opens when anchorId equals the application's userId_2.
                if (anchorId == MyApplication.getInstance().userId_2) return
                startActivity(LiveGoodsProductSpecificationActivity::class.java, Bundle().apply {
                    putString("skuId", skuId.toString())
                    putString("anchorId", anchorId)
                })
            }
        }
    }

    // Updates only the price label, with the same format and bold digits as setData; a null money
    // shows 0.
    fun setGoodsMoney(money: String?) {
        tv_money?.text = "¥${money ?: "0"}"
        TextSpannableUtil.textRegexSelectNumberBoldColor(tv_money, DensityUtils.dip2px(context, 14f), true, R.color.gray_F8F8F8)

    }


}
