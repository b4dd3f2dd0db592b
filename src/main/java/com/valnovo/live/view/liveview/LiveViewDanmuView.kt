/*
 * Shows queued chat entries one at a time as a banner with text, avatar, background and noble
 * label, driven by a Handler bound to the thread that creates the view. addTimes appends entries
 * to a FIFO queue. A start message shows the head of the queue, and an end message hides the
 * banner and shows the next entry if there is one. Each shown entry ends after 60 s, or sooner
 * while others wait. A tap passes the entry's jump value to the listener when the entry comes from
 * another room.
 */
package com.valnovo.live.view.liveview

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valnovo.live.R
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.L
import com.valnovo.live.view.MarqueTextView
import com.valnovo.live.websocket.ChatBean

import java.util.LinkedList

class LiveViewDanmuView : LinearLayout {

    /**
     * A FIFO queue shared by addTimes and the handler; entries always leave from the head through
     * poll.
     */
    private val giftList = LinkedList<ChatBean>()
    /**
     * Message codes: 0 shows the head of the queue, and 1 hides the current entry and then shows
     * the next one.
     */
    private var MSG_WHAT_STARTANIMATION = 0
    private val MSG_WHAT_ENDANIMATION = 1
    private var screenW: Float = 0f
    private var mContext: Context? = null
    private var listener: ((String) -> Unit)? = null//点击动画区域

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_danmu_view, this)

        mContext = context

        val metrics = context.resources.displayMetrics

        screenW = metrics.widthPixels.toFloat()

    }

    /**
     * A start message is sent only if none is pending and no entry is being shown. Once more than one entry is queued, an end
     * is scheduled after 30 s so the next entry replaces the current one sooner than the 60 s
     * default.
     */
    fun addTimes(giftInfo: ChatBean) {
        if (giftList != null) {
            giftList.add(giftInfo)
        }


        if (handler != null) {

            if (!handler.hasMessages(MSG_WHAT_STARTANIMATION) && !handler.hasMessages(MSG_WHAT_ENDANIMATION)) {
                handler.sendEmptyMessage(MSG_WHAT_STARTANIMATION)
            }

            // Example: A is showing and B waits (size 1); adding C makes the size 2, so an end
            // message fires 30 s later and shows B, and B's start then removes A's older 60 s end
            // message.
            if (giftList.size > 1) {//多个礼物的动画播放
                handler.sendEmptyMessageDelayed(MSG_WHAT_ENDANIMATION, 30 * 1000L)
            }
        }

    }

    fun setJumpClick(listener: (String) -> Unit){
        this.listener = listener
    }

    private val handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_WHAT_STARTANIMATION) {

                // Takes the oldest queued entry and shows it.
                val messageInfo = giftList.poll()
                start(messageInfo)//开始动画

            } else if (msg.what == MSG_WHAT_ENDANIMATION) {
                //清除礼物展示

                this@LiveViewDanmuView.visibility = View.INVISIBLE
                // The banner is hidden first; if another entry is queued, start makes it visible
                // again at once, otherwise it stays hidden until the next addTimes.
                val info = giftList.poll()
                if (info != null) {
                    start(info)
                }
            }
        }
    }

    /**
     * The current viewer's room, set by setRoomId; while it is empty, tapping the banner does
     * nothing.
     */
    private var roomId = ""
    private fun start(chatBean: ChatBean) {
        this.visibility = View.VISIBLE
        val tv_chat = findViewById<MarqueTextView>(R.id.tv_chat)
        // The banner text is the sender's nice_name and the message content, joined by a colon.
        tv_chat.setText(chatBean.chatMsg.data.user_info.nice_name+":"+chatBean.chatMsg.data.content)
        // The avatar and the noble label load only when their values are non-empty; otherwise
        // those views keep the image they already had.
        if(!chatBean.chatMsg.data.user_info.avatar.isNullOrEmpty()){
            GlideUtil.getInstance().loadRoundforhailiao(context,chatBean.chatMsg.data.user_info.avatar, findViewById<ImageView>(R.id.iv_icon))
        }

        // A non-empty barrage_all_color is passed to loadRoundUrl as the background source;
        // otherwise the bundled bg_danmu is shown without transformation.
        if(!chatBean.chatMsg.data.user_info.noble.barrage_all_color.isNullOrEmpty()){
            GlideUtil.getInstance().loadRoundUrl(context,chatBean.chatMsg.data.user_info.noble.barrage_all_color, findViewById<ImageView>(R.id.iv_bgs))
        }else{
            Glide.with(context)
                    .load(R.mipmap.bg_danmu)
                    .apply(RequestOptions().dontTransform())
                    .into(findViewById<ImageView>(R.id.iv_bgs))
        }
        if(!chatBean.chatMsg.data.user_info.noble.noble_title_icon.isNullOrEmpty()){
            GlideUtil.getInstance().loadRoundUrl(context,chatBean.chatMsg.data.user_info.noble.noble_title_icon, findViewById<ImageView>(R.id.iv_noble_label))
        }
        // Every shown entry schedules its own end after 60 s. End messages already pending are
        // removed first.
        handler.removeMessages(MSG_WHAT_ENDANIMATION)
        handler.sendEmptyMessageDelayed(MSG_WHAT_ENDANIMATION, 60 * 1000L)
        // The tap handler is rebound for each shown entry, so a tap always refers to the entry now
        // on screen; it fires only when a listener is set, roomId is non-empty and the entry's
        // room_id differs from it.
        findViewById<RelativeLayout>(R.id.rl_click).setOnClickListener {
            if(listener!=null&&roomId.isNotEmpty()&&roomId!=chatBean.chatMsg.data.room_id){
                listener?.invoke(chatBean.chatMsg.data.jump)
            }
        }
    }

    fun setRoomId(roomId: String) {
        this.roomId = roomId
        L.e("asdfadsfa:"+roomId)
    }

    /**
     * Drops every pending message so no entry starts or ends later; entries still in giftList stay
     * there and the banner keeps its current visibility.
     */
    fun relase() {
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_STARTANIMATION)
        }
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_ENDANIMATION)
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
