/*
 * Shows one live anchor's avatar, name and follow button in either a left or a right layout. It
 * lets the user follow the anchor or jump to the anchor's room. updateUI fills both layouts with
 * the same data and stores the room id and name, and uiVisibleLeft picks which layout is visible.
 * Follow taps go to the callback set by setCallBack. Avatar taps open a confirm dialog whose sure
 * button calls joinRoom, which starts UmengLiveActivity for the stored room.
 */
package com.valnovo.live.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.push.umeng.UmengLiveActivity
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.OnlyOneClick
import com.valnovo.live.view.new_view.BaseLinearLayout

import kotlinx.android.synthetic.main.view_send_gift_anchor.view.*

/**
 * 主播信息view
 */
class AnchorGiftView : BaseLinearLayout, View.OnClickListener {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Called on a tap of either follow button. The view itself never changes follow state on a
    // tap.
    private var callBack: (() -> Unit)? = null

    // Invoked just before the room activity starts, and only after the click guard in joinRoom
    // passes.
    var headCallBack: (() -> Unit)? = null

    private var userName: String? = ""

    // Empty until updateUI runs; joinRoom sends whatever value is stored here.
    private var roomId = ""

    fun setCallBack(c: () -> Unit) {
        callBack = c
    }

    // Only toggles visibility; both layouts keep the data set by updateUI.
    fun uiVisibleLeft(isLeft: Boolean) {
        layout_left.isVisible = isLeft
        layout_right.isVisible = !isLeft
    }

    // Both follow buttons are hidden once followed, whichever layout is currently showing.
    fun isFollow(isFollow: Boolean) {
        tv_follow_right.isVisible = !isFollow
        tv_follow_left.isVisible = !isFollow
    }


    override fun setContentView(): Int = R.layout.view_send_gift_anchor
    override fun initView() {
    }

    fun updateUI(liveAvatar: String, liveUserName: String?, liveUserId: String, liveFollow: Boolean, roomId: String) {
        this.roomId = roomId
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            context,
            liveAvatar,
            img_user_head_left,
            R.mipmap.image_placeholder_long_2
        )
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            context,
            liveAvatar,
            img_user_head_right,
            R.mipmap.image_placeholder_long_2
        )
        // A null or empty name displays as an empty string.
        tv_user_name_left.text = if (liveUserName.isNullOrEmpty()) "" else liveUserName
        tv_user_name_right.text = if (liveUserName.isNullOrEmpty()) "" else liveUserName
        // Kept raw, null included, for the dialog text built in showTipDialog.
        userName = liveUserName
        tv_follow_left.isVisible = !liveFollow
        tv_follow_right.isVisible = !liveFollow
    }

    // All four views route to onClick, which tells them apart by view id.
    override fun initListener() {
        tv_follow_right.setOnClickListener(this)
        tv_follow_left.setOnClickListener(this)
        img_user_head_right.setOnClickListener(this)
        img_user_head_left.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_follow_left, R.id.tv_follow_right -> {
                callBack?.invoke()

            }
            R.id.img_user_head_left -> {
                showTipDialog(true)
            }
            R.id.img_user_head_right -> {
                showTipDialog(true)
            }

            else -> {}
        }
    }

    private fun showTipDialog(isLeft: Boolean) {
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.dialog_login_tip, null)
        // The message is the whether_enter string, then the name (empty if null), then the
        // the_studio string.
        inflate.findViewById<TextView>(R.id.tv_content).text = StringUtils.getString(R.string.whether_enter) + (userName ?: "") + StringUtils.getString(R.string.the_studio)
        // If BaseDialog.instance is null, both the run block and showCenter are skipped and no
        // dialog appears.
        BaseDialog.instance?.run {
            isCancelable(false)
                ?.setLayoutView(inflate)
                ?.setWindow(0.86, 0.45)
                ?.setOnCancelClickListener(inflate.findViewById<TextView>(R.id.tv_cancel))
                ?.setOnSureClickListener(inflate.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        joinRoom(isLeft)
                        // The dialog is dismissed after joinRoom returns, whether or not the click
                        // guard let the jump happen.
                        dialog?.dismiss()
                    }
                })
        }?.showCenter()
    }

    internal fun joinRoom(left: Boolean) {
        // When OnlyOneClick reports that the jump should not proceed, the method returns early.
        // Neither headCallBack nor the activity start runs.
        val isClickJump = OnlyOneClick.getInstant().isClickJump()
        if (!isClickJump) {
            return
        }
        headCallBack?.invoke()
        val intent = Intent(context, UmengLiveActivity::class.java)
        // The extras carry the room id stored by updateUI and an isJumpActivity flag of 1.
        intent.putExtra("room_id", roomId)
        intent.putExtra("isJumpActivity", 1)
        context?.startActivity(intent)
    }
}
