/*
 * Implements a small floating video window that plays a stream through TXVideoManager, can be
 * dragged within screen bounds and opens the live room activity when tapped. setData shows or
 * hides it and starts playback, and onMeasure records the clamping bounds. onTouchEvent tells
 * drags from taps by timing. A tap also tears down playback and later finishes the hosting
 * Activity.
 */
package com.valnovo.live.view.new_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.push.umeng.UmengLiveActivity
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.TXVideoManager
import com.tencent.rtmp.ui.TXCloudVideoView

class GoodsWindowView : BaseLinearLayout {

    var roomId = ""
    var coverUrl = ""
    /**
     * Reset on each ACTION_DOWN and set after a move repositions the window.
     */
    var isDrag = false
        private set
    private var maxWith = 0f
    private var maxHeight = 0f
    /**
     * moveTime is not reset on down, so a gesture without moves keeps an older value; moveTime -
     * downTime is then negative and still counts as a tap.
     */
    private var downTime: Long = 0
    private var moveTime: Long = 0
    private var upTime: Long = 0

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.img_close)?.setOnClickListener {
            visibility = View.GONE
            TXVideoManager.instance.destroy()
        }
    }

    fun setData(roomPull: String?, coverUrl: String?, roomId: String?) {
        // A null or empty stream address hides the window, but playback setup is still called with
        // it.
        visibility = if (roomPull.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.roomId = roomId ?: ""
        this.coverUrl = coverUrl ?: ""
        TXVideoManager.instance
            .initPlay(findViewById<TXCloudVideoView>(R.id.vd_video), roomPull, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Clamping bounds are the pixel height and width that DensityUtils reports, refreshed on
        // every measure.
        maxHeight = DensityUtils.getHeightInPx(context).toFloat()
        maxWith = DensityUtils.getWidthInPx(context).toFloat()
    }

    override fun setContentView(): Int {
        return R.layout.view_goods_small_window
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDrag = false
                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Event coordinates are relative to this view, so adding left and top gives
                    // the finger's position in the parent, and the window is centred on it.
                    val x = (this.left + event!!.x).toInt()
                    val y = (this.top + event.y).toInt()
                    val w = width
                    val h = height
                    var l = x - w / 2
                    var t = y - h / 2
                    var r = x + w / 2
                    var b = y + h / 2
                    //边界处理
                    if (l < 0) {
                        l = 0
                        r = 0 + w
                    }

                    // With width 200, bound 1080 and the finger at 1050, l is 950 and r is 1150,
                    // so r becomes 1080 and l becomes 880.
                    if (r > maxWith) {
                        r = maxWith.toInt()
                        l = r - w
                    }

                    if (t < 0) {
                        t = 0
                        b = 0 + h
                    }
                    if (b > maxHeight) {
                        b = maxHeight.toInt()
                        t = b - h
                    }
                    //设置
                    setRelativeViewLocation(this, l, t, r, b)
                    isDrag = true
                    moveTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    upTime = System.currentTimeMillis()
                    // A press held longer than 200 ms, or a move 200 ms or more after down, counts
                    // as a drag and does not open the room.
                    if (upTime - downTime > 200) {
                        return true
                    }
                    if (moveTime - downTime >= 200) {
                        return true
                    }
                    JsToJumpUtil.getInstance().setLiveRoomType(-1)
                    val intent = Intent(context, UmengLiveActivity::class.java)
                    intent.putExtra("room_id", roomId)
                    intent.putExtra("room_cover", coverUrl)
                    // The new-task flag lets startActivity work when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    upTime = System.currentTimeMillis()
                    downTime = System.currentTimeMillis()
                    destroy()
                }
            }
            return true
        }
        return false
    }


    /**
     * Changes the left, top, right and bottom positions of the given view.
     */
    private fun setRelativeViewLocation(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Inside a RelativeLayout the position is stored as top-left margins so later layout
        // passes keep it. Otherwise layout() moves the view only until its parent lays it out
        // again.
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

    /**
     * Stops playback at once, then finishes the hosting Activity 3 seconds later if the context is
     * one, posting on the current thread's Looper.
     */
    fun destroy() {
        TXVideoManager.instance.destroy()
        Handler().postDelayed({
                if(context is Activity){
                    (context as Activity).finish()
                }
        },3000)
    }

}
