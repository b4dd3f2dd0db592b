/*
 * Queues NobleOpen announcements and shows each one for ten seconds. start makes the view visible,
 * colours a pill-shaped background, builds the message with the nickname and noble name
 * highlighted, sets up the open button to launch a URL carrying the token and room id, and loads
 * an icon. It then schedules a delayed END message, which hides the view and starts the next
 * queued entry if there is one. There is no busy flag: addTimes treats a pending START or END
 * message as meaning the view is busy.
 */
package com.valnovo.live.view.liveview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.entity.response.bean.NobleOpen
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.api.Constants

import java.util.LinkedList

class LiveViewOpenNobleView : LinearLayout {


    //屏幕宽度
    private var screenW = 0f

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_open_noble, this)
        screenW = context.resources.displayMetrics.widthPixels.toFloat()
    }


    private var MSG_WHAT_STARTANIMATION = 0
    private val MSG_WHAT_ENDANIMATION = 1

    /**
     * 动画列表
     */
    private val giftList: LinkedList<NobleOpen> = LinkedList()
    /**
     * Bound to the Looper of the thread that constructs the view.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_WHAT_STARTANIMATION -> start(giftList.poll())
                MSG_WHAT_ENDANIMATION -> {
                    // The view is hidden first, and start makes it visible again when another
                    // entry is waiting.
                    visibility = View.INVISIBLE
                    giftList?.poll()?.let { start(it) }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 连击，保存动画，并执行
     */
    fun addTimes(giftInfo: NobleOpen) {
        if (giftList != null) {
            giftList?.add(giftInfo)
        }

        // While an entry is on screen its delayed END is pending, so new entries only queue.
        // Example: A and B added within 10 s; A shows, and after 10 s END hides it and starts B.
        if (handler != null && !handler.hasMessages(MSG_WHAT_STARTANIMATION) && !handler.hasMessages(MSG_WHAT_ENDANIMATION)) {
            handler.sendEmptyMessage(MSG_WHAT_STARTANIMATION)
        }
    }

    private fun start(temp: NobleOpen) {
        visibility = View.VISIBLE
        // noble_color must be a string that Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // the call throws.
        var nameColor :Int =Color.parseColor(temp.noble_color)
        findViewById<TextView>(R.id.tv_open).setTextColor(nameColor)
        val shape = GradientDrawable()
        shape.setColor(nameColor)
        shape.cornerRadius = 180f
        // All eight values (x and y for each of the four corners) are 180, which replaces
        // cornerRadius and gives rounded pill ends.
        shape.cornerRadii = floatArrayOf(180f,180f,180f,180f,180f,180f,180f,180f)
        var line :ImageView=findViewById(R.id.iv_bg)
        line.background=shape

        // The message reads congrats, nickname, opened, noble_name, a space, then the nobility
        // label.
        val string2 = StringUtils.getString(R.string.congrats)+temp.nickname+ StringUtils.getString(R.string.opened)+temp.noble_name+" "+ StringUtils.getString(R.string.trtcvoiceroom_nobility)
        var str = SpannableString(string2)
        // Highlights the nickname, covering the indices from the length of congrats to the length
        // of congrats plus the nickname; with a 4-char prefix and a 3-char name, that is indices 4
        // to 7.
        str.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FDEE00)),
            StringUtils.getString(R.string.congrats).length,
            (StringUtils.getString(R.string.congrats)+temp.nickname).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Highlights noble_name, which starts right after the opened label.
        str.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FDEE00)),
            (StringUtils.getString(R.string.congrats)+temp.nickname+ StringUtils.getString(R.string.opened)).length,
            (StringUtils.getString(R.string.congrats)+temp.nickname+ StringUtils.getString(R.string.opened)+temp.noble_name).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_content).setText(str)
        findViewById<TextView>(R.id.tv_open).setOnClickListener {

            var url = temp.url
            // The query string is appended with "?", giving url?access_token=…&room_id=….
            JsToJumpUtil.getInstance().JsTo(url + "?access_token=" + Constants.getToken() + "&room_id=" + temp.roomId, context, "noble", false)
        }

        GlideUtil.getInstance().loadRoundforhailiao(context,temp.open_icon,findViewById<ImageView>(R.id.iv_icon))
        // This delayed message, sent 10000 ms later, both ends the display and acts as the busy
        // marker checked in addTimes.
        handler.sendEmptyMessageDelayed(MSG_WHAT_ENDANIMATION, 10000)
    }

    fun relase() {
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_STARTANIMATION)
        }

        if (handler != null) {
            handler.removeMessages(MSG_WHAT_ENDANIMATION)
        }

        if (handler != null) {
            // Removing all messages also drops the pending END, so the current entry stays visible
            // and the queued ones do not advance.
            handler.removeCallbacksAndMessages(null)
        }
    }

}
