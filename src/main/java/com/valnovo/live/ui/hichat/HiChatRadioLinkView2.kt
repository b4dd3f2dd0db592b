/*
 * Shows up to two seats, host and one audience member, each a HiChatRadioLinkItemView from the
 * inflated layout. updateUI drops entries without a userId, then picks which seats to show by how
 * many remain. Taps on either seat are forwarded to the callback passed to setClickListen.
 */
package com.valnovo.live.ui.hichat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.valnovo.live.R
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef
import com.valnovo.live.view.new_view.BaseLinearLayout

/***
 * 房主麦位和观众麦位
 */
class HiChatRadioLinkView2 : BaseLinearLayout {
    /**
     * Must be set through setClickListen before either seat is tapped. Reading a lateinit property
     * that was never assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var listen: (Int) -> Unit

    override fun setContentView(): Int {
        return R.layout.view_hi_chat_live_radio_link2
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView() {
        // The callback gets 1 for a tap on the audience seat and 0 for a tap on the host seat.
        findViewById<HiChatRadioLinkItemView>(R.id.item_user).setOnClickListener {
            listen.invoke(1)
        }
        findViewById<HiChatRadioLinkItemView>(R.id.item_host).setOnClickListener {
            listen.invoke(0)
        }
    }

    fun setClickListen(listen: (Int) -> Unit) {
        this.listen = listen
    }

    fun updateUI(list: List<TRTCVoiceRoomDef.UserInfo>) {
        // TextUtils.isEmpty treats null and "" alike, so both count as empty seats and are removed
        // before counting.
        val validList = list.filter { !TextUtils.isEmpty(it.userId) }
        // With no valid entries both seats are GONE, so the view takes no space.
        if (validList.isEmpty()) {
            findViewById<HiChatRadioLinkItemView>(R.id.item_user).visibility = View.GONE
            findViewById<HiChatRadioLinkItemView>(R.id.item_host).visibility = View.GONE
        } else {
            // A lone valid entry always fills the host seat and hides the audience seat. Three or
            // more valid entries match no branch and leave both seats as they were.
            if (validList.size == 1) {
                findViewById<HiChatRadioLinkItemView>(R.id.item_host).updateUI(validList?.get(0)!!)
                findViewById<HiChatRadioLinkItemView>(R.id.item_host).visibility = View.VISIBLE
                findViewById<HiChatRadioLinkItemView>(R.id.item_user).visibility = View.GONE
            } else if (validList.size == 2) {
                // These read the filtered list, so validList[0] goes to the host seat and validList[1] to
                // the user seat.
                val userInfo = validList[1]
                val hostInfo = validList[0]
                when {
                    userInfo.userId != null && hostInfo.userId != null -> {
                        findViewById<HiChatRadioLinkItemView>(R.id.item_user).updateUI(userInfo)
                        findViewById<HiChatRadioLinkItemView>(R.id.item_host).updateUI(hostInfo)
                        findViewById<HiChatRadioLinkItemView>(R.id.item_user).visibility =
                            View.VISIBLE
                        findViewById<HiChatRadioLinkItemView>(R.id.item_host).visibility =
                            View.VISIBLE
                    }
                    // This branch is reached when validList[1] has a null userId. If neither branch
                    // matches, the views stay as they were.
                    hostInfo.userId != null -> {
                        findViewById<HiChatRadioLinkItemView>(R.id.item_host).visibility =
                            View.VISIBLE
                        findViewById<HiChatRadioLinkItemView>(R.id.item_host).updateUI(hostInfo)
                        findViewById<HiChatRadioLinkItemView>(R.id.item_user).visibility =
                            View.GONE
                    }
                }
            }

        }
    }
}
