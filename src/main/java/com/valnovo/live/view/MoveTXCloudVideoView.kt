/*
 * Shows a draggable tile, inflated from view_connect_voice, that holds a TXCloudVideoView, a round
 * user avatar, a name label and background, refresh and cancel controls. Taps on those controls go
 * to the ShowTXCloudVideoViewListener set by the host. While the tile is enabled it consumes every
 * touch. Each move centres the tile on the finger, clamps it to the bounds taken in onMeasure, and
 * applies the position either through RelativeLayout margins or through a direct layout call.
 */
package com.valnovo.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.valnovo.live.R
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.view.new_view.BaseLinearLayout
import com.tencent.rtmp.ui.TXCloudVideoView

import de.hdodenhof.circleimageview.CircleImageView

class MoveTXCloudVideoView : BaseLinearLayout {

    override fun setContentView(): Int {
        return R.layout.view_connect_voice
    }

    private var isDrag: Boolean = false
    private var moveTime: Long = 0
    private var downTime: Long = 0
    private var maxHeight: Float = 0.toFloat()
    private var maxWith: Float = 0.toFloat()
    private var upTime: Long = 0
    private var id_2: String = ""
    private var mShowTXCloudVideoListener: ShowTXCloudVideoViewListener? = null
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    fun getId_2(): String {
        return id_2
    }

    /**
     * This overloads View.setId by parameter type, so the integer view id is left unchanged; the
     * string is only stored for getId_2.
     */
    fun setId(id: String) {
        this.id_2 = id
    }

    /**
     * The click lambdas read this field only when a click happens, so a new listener takes effect
     * at once, and null silences all three controls.
     */
    fun setShowTXCloudVideoViewDialog(showConnectPersonDialogListener: ShowTXCloudVideoViewListener?) {
        mShowTXCloudVideoListener = showConnectPersonDialogListener
    }

    /**
     * The ?. skips the update when no view with id iv_collect_self is found.
     */
    fun setIvCollectSelfVisibility(status_visibility: Int) {
        val iv_collect_self = findViewById<ImageView>(R.id.iv_collect_self)
        iv_collect_self?.visibility = status_visibility
    }

    fun getVideoView(): TXCloudVideoView {
        return findViewById<TXCloudVideoView>(R.id.video_view)
    }

    fun getIvUserHeader(): CircleImageView {
        return findViewById<CircleImageView>(R.id.iv_userHeader)
    }

    fun setUserName(name:String?){
        val tv_user_name = findViewById<TextView>(R.id.tv_user_name)
        tv_user_name?.text = name
    }

    /**
     * Each click lambda looks up the listener at click time, so a listener set after initView
     * still receives the events.
     */
    override fun initView() {
        ButterKnife.bind(this, this)
        findViewById<View>(R.id.view_bg).setOnClickListener { mShowTXCloudVideoListener?.showTXCloudVideoViewDialog() }

        findViewById<ImageView>(R.id.img_refresh).setOnClickListener { mShowTXCloudVideoListener?.showTXRefreshVIew() }
        findViewById<ImageView>(R.id.img_cancel).setOnClickListener { mShowTXCloudVideoListener?.showTXCancelView() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The bounds come from DensityUtils for the context, not from the measure specs, so drags
        // are limited to those values rather than to the parent's size; both stay 0 until the
        // first measure pass.
        maxHeight = DensityUtils.getHeightInPx(context)
        maxWith = DensityUtils.getWidthInPx(context)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled view returns false so the touch passes on; while enabled, every action is
        // consumed, which keeps the MOVE events arriving here.
        if (isEnabled()) {
            when (event?.action) {

                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    isDrag = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Adding left/top to the event offset gives the finger position in parent
                    // coordinates, and the tile is then centred on it. Example: left 100, x 30 and
                    // width 200 give tmpLeft 130, oldLeft 30 and oldRight 230.
                    val tmpLeft = left + event.x
                    val tmpTop = top + event.y

                    var oldLeft: Int = tmpLeft.toInt() - width/2
                    var oldTop: Int = tmpTop.toInt() - height/2
                    var oldRight: Int = tmpLeft.toInt() + width/2
                    var oldBottom: Int = tmpTop.toInt() + height/2

                    // Edges are clamped in pairs so the tile keeps its width and height. Example:
                    // a finger at 50 with width 200 gives oldLeft -50, which is clamped to 0, with
                    // oldRight 200.
                    if(oldLeft < 0){
                        oldLeft = 0
                        oldRight = oldLeft + width
                    }

                    if(oldRight > maxWith){
                        // The right edge is held at the screen width.
                        oldRight = maxWith.toInt()
                        oldLeft = oldRight - width
                    }

                    if(oldTop < 0){
                        oldTop = 0
                        oldBottom = oldTop + height
                    }

                    // The bottom edge is held 12 px above maxHeight, unlike the other three edges,
                    // which are held exactly at their bounds.
                    if(oldBottom > maxHeight){
                        oldBottom = maxHeight.toInt() - 12
                        oldTop = oldBottom - height
                    }

                    setRelativeViewLocation(this, oldLeft, oldTop, oldRight, oldBottom)
                    isDrag = true
                    moveTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    upTime = System.currentTimeMillis()
                }
            }
            return true
        }
        return false
    }

    /**
     * With RelativeLayout params, a new params object pinned to the top-left with left/top margins
     * replaces the old one, along with its rules and margins, so the position holds through later
     * layout passes; with any other params, layout() places the view directly.
     */
    private fun setRelativeViewLocation(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is RelativeLayout.LayoutParams) {
            val lp = RelativeLayout.LayoutParams(right - left, bottom - top)
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            lp.setMargins(left, top, 0, 0)
            view.layoutParams = lp
        } else {

            layout(left, top, right, bottom)
        }
    }


    /**
     * view_bg calls showTXCloudVideoViewDialog, img_cancel calls showTXCancelView and img_refresh
     * calls showTXRefreshVIew.
     */
    interface ShowTXCloudVideoViewListener {
        fun showTXCloudVideoViewDialog()
        fun showTXCancelView()
        fun showTXRefreshVIew()
    }
}
