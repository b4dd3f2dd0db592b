/*
 * Floating mini-player for a live room: a draggable view that owns a TXLivePlayer, plays a stream
 * URL into a TXCloudVideoView and, when tapped without dragging, jumps back to the room through
 * JsToJumpUtil and hides itself. initView creates the player, and until it runs every player call
 * below is a null-safe no-op. setData supplies the jump target and reads the tab and top sizes
 * from shared preferences. onMeasure caches the screen size that onTouchEvent uses to keep the
 * window on screen while it is dragged. The close button pauses playback and hides the view
 * without releasing the player.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.entity.response.bean.EnterRoomBean
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.SharedPreUtil
import com.valnovo.live.utils.TLog
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class LiveWindowHotLiveView : BaseLinearLayout {
    /**
     * Java callers see the setter as setId(String), an overload beside View.setId(int); the value
     * is only read in the quick-tap branch of ACTION_UP.
     */
    @set:JvmName("setId")
    var id_2: String=""
    private var mTXLivePlayer: TXLivePlayer? = null
    /**
     * Jump target handed to JsToJumpUtil when the window is tapped; empty until setData runs.
     */
    private var room_jump: String = ""
    /**
     * Stream type passed to startLivePlay; initVideoPlayer sets it from the URL, and it keeps its
     * previous value when the URL matches none of the known forms.
     */
    private var mPlayType = 0  //播放方式
    /**
     * Stored by setData from shared preferences, defaulting to 0.
     */
    private var topSize: Int = 0
    private var barSize: Int = 0
    private var tabSize: Int = 0
    /**
     * Reset on ACTION_DOWN and set by any ACTION_MOVE, so ACTION_UP can tell a tap from a drag.
     */
    var isDrag: Boolean = false
        private set
    /**
     * Screen bounds in pixels used to clamp dragging; 0 until the first onMeasure.
     */
    private var maxHeight = 0f
    private var maxWith = 0f
    /**
     * Millisecond timestamps of the last down, move and up events, compared in ACTION_UP.
     */
    private var downTime = 0L
    private var moveTime = 0L
    private var upTime = 0L

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun initView() {
        mTXLivePlayer = TXLivePlayer(context)
        findViewById<ImageView>(R.id.img_close_new).setOnClickListener {
            mTXLivePlayer?.pause()
            visibility = View.GONE
        }
    }

    fun setData(bean: EnterRoomBean.RoomBean) {
        // The casts throw ClassCastException if a value is returned as anything other than an Int.
        tabSize = SharedPreUtil.getInsatance().get(context, "tabSize", 0) as Int
        topSize = SharedPreUtil.getInsatance().get(context, "topSize", 0) as Int
        room_jump = bean.room_jump
    }


    /**
     * Binds the player to the given view, applies buffering, retry and decoding settings, then
     * starts playback with a stream type chosen from the URL scheme and file extension.
     */
    protected fun initVideoPlayer(videoUrl: String?, txCloudVideoView: TXCloudVideoView) {
        txCloudVideoView.showLog(false)
        val config = TXLivePlayConfig()

        mTXLivePlayer?.setPlayerView(txCloudVideoView)//自定义的view
        //直播缓存
        config.isAutoAdjustCacheTime = true
        config.cacheTime = 5f //最大缓冲时间
        config.setMaxAutoAdjustCacheTime(5f)
        config.setMinAutoAdjustCacheTime(1f)
        config.connectRetryCount = 5 //连接重试次数
        config.connectRetryInterval = 3//连接间隔
        config.isEnableNearestIP = true
        config.setMaxAutoAdjustCacheTime(5f)
        mTXLivePlayer?.setConfig(config)

        mTXLivePlayer?.setRenderMode(0) // 裁剪模式
        mTXLivePlayer?.setRenderRotation(0)//视频方向
        mTXLivePlayer?.enableHardwareDecode(true)// 启用硬解


        // A null or empty URL skips type detection and still reaches startLivePlay with the
        // current mPlayType.
        if (!TextUtils.isEmpty(videoUrl)) {
            val uri = Uri.parse(videoUrl)
            val scheme = uri.scheme
            var path = uri.path
            if (TextUtils.equals(scheme, "rtmp")) {//直播
                mPlayType = 0
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    // Keeps only the text after the last dot, e.g. /live/room.flv gives flv; a
                    // path without a dot stays whole because lastIndexOf returns -1 and substring
                    // starts at 0.
                    path = path.substring(path.lastIndexOf(".") + 1)
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = 1
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = 7
                    }
                }

                TLog.error("scheme:$scheme,path:$path")
            }
        }
        mTXLivePlayer?.startLivePlay(videoUrl, mPlayType)
    }

    /**
     * The bounds are refreshed on every measure pass, so they follow whatever DensityUtils reports
     * at that time.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxHeight = DensityUtils.getHeightInPx(context)
        maxWith = DensityUtils.getWidthInPx(context)
    }

    /**
     * A disabled view consumes nothing; otherwise every event is consumed so this view receives
     * the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                isDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The touch point in parent coordinates becomes the new center, e.g. left 100, x
                // 30, width 200 gives l 30 and r 230.
                val left: Int = (left + event.x).toInt()
                val top: Int = (top + event.y).toInt()
                val width = width
                val height = height
                var l = left - width / 2
                var t = top - height / 2
                var r = left + width / 2
                var b = top + height / 2
                // Each clamp moves both opposite edges together, so the size stays unchanged.
                if (l < 0) {
                    l = 0
                    r = l + width
                }
                if (r > maxWith) {
                    r = maxWith.toInt()
                    l = r - width
                }

                if (t < 0) {
                    t = 0
                    b = t + height
                }
                // The bottom edge may not come within three quarters of the view height of the
                // screen bottom, e.g. height 200 on a 2000 px screen caps b at 1850 and t at 1650.
                if (b > maxHeight - (height - height / 4)) {
                    val  maxHeightInt:Int= maxHeight.toInt()
                    b =maxHeightInt-(height - height / 4)
                    t = b - height
                }
                setRelativeViewLocation(this, l, t, r, b)
                isDrag = true
                moveTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                upTime = System.currentTimeMillis()
                // A quick press: released within 200 ms of the down event, with the last move also
                // within 200 ms of it.
                if (upTime - downTime <= 200 && moveTime - downTime < 200) {
                    val bundle = Bundle()
                    bundle.putString("id", id_2)
                    upTime=System.currentTimeMillis()
                    downTime=System.currentTimeMillis()
                }
                // Any move counts as a drag, so even a tiny movement stops the jump back to the
                // room.
                if (!isDrag) {
                    //点击小窗回到直播间
                    JsToJumpUtil.getInstance().JsTo(room_jump, context, "", false)


                    visibility = View.GONE
                }
            }
        }
        return true
    }

    /**
     * 设置相对位置
     * 如果是在RelativeLayout下会重新生成一个RelativeLayout.LayoutParams,注意这样在xml中设置的属性会丢失
     */
    private fun setRelativeViewLocation(view: View, l: Int, t: Int, r: Int, b: Int) {
        // Outside a RelativeLayout the view is only moved with layout(), so a later layout pass of
        // the parent can place it back.
        val layoutParams = view.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            // Size comes from the clamped edges, and position comes from left and top margins
            // against the parent's top-left corner.
            val param = RelativeLayout.LayoutParams(r - l, b - t)
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            param.setMargins(l, t, 0, 0)
            view.layoutParams = param
        } else {
            layout(l, t, r, b)
        }
    }

    override fun setContentView(): Int {
        return R.layout.view_window_hot_live
    }
}
