/*
 * Renders a single seat from a TRTCVoiceRoomDef.UserInfo. The layout comes from setContentView,
 * and updateUI fills it, looking up each child view by id on every call instead of caching it. The
 * speaking animation, avatar, name, score, headwear and mute icon are each set from fields of the
 * user info. A closed seat swaps the avatar for a lock image.
 */
package com.valnovo.live.ui.hichat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.valnovo.live.R
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef
import com.valnovo.live.ui.hichat.utils.ImageLoader
import com.valnovo.live.utils.L
import com.valnovo.live.view.new_view.BaseLinearLayout

import de.hdodenhof.circleimageview.CircleImageView

/***
 * 单个麦位
 */
class HiChatRadioLinkItemView : BaseLinearLayout {
    override fun setContentView(): Int {
        return R.layout.trtcvoiceroom_item_seat_hi_layout
    }

    constructor(context: Context) : super(context) {
        initView()

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView() {

    }

    /***
     * 更新界面
     */
    fun updateUI(userInfo: TRTCVoiceRoomDef.UserInfo) {
        L.e("useinfo---->:${userInfo}")
        // The animation is visible only when isSpeak is exactly the string "1". Any other value,
        // including null, makes it INVISIBLE, so the slot keeps its space.
        findViewById<LottieAnimationView>(R.id.lv_lottie_animation)?.let { view ->
            view.visibility = if (userInfo.isSpeak == "1") View.VISIBLE else View.INVISIBLE
        }
        ImageLoader.loadImage(
            context,
            findViewById<CircleImageView>(R.id.img_head),
            userInfo.userAvatar,
            R.drawable.trtcvoiceroom_ic_head
        )
        // This load targets the same img_head as the call above, so for a closed seat the lock
        // drawable replaces the user's avatar.
        if (userInfo.isClose()) {
            ImageLoader.loadImage(
                context,
                findViewById<CircleImageView>(R.id.img_head),
                R.drawable.trtcvoiceroom_bg_lock
            )
            findViewById<ImageView>(R.id.iv_mute).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_talk_border).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.tv_name)?.let { view ->
            view.text = userInfo.userName
        }
        findViewById<TextView>(R.id.tv_diamonds)?.let { view ->
            view.text = userInfo.total_score.toString()
        }
        // Headwear loads only when noble exists and its icon is not an empty string. Otherwise
        // iv_noble is cleared.
        if (userInfo.noble != null && userInfo.noble?.headwear_icon != "") {
            ImageLoader.loadImage(
                context,
                findViewById<ImageView>(R.id.iv_noble),
                userInfo.noble?.headwear_icon,
                R.drawable.trtcvoiceroom_ic_head
            )
        } else {
            findViewById<ImageView>(R.id.iv_noble).setImageDrawable(null)
        }
        // Either a user-level or a seat-level mute shows the mute icon. Using INVISIBLE rather
        // than GONE keeps the seat layout from shifting.
        if (userInfo.isUserMute() || userInfo.isSeatMute()) {
            findViewById<ImageView>(R.id.iv_mute).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_mute).visibility = View.INVISIBLE
        }
    }
}
