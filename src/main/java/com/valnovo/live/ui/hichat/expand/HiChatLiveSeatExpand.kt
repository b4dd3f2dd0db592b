package com.valnovo.live.ui.hichat.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.hichat.HiChatRadioLinkItemView
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef

/**
 * 麦位预览中的普通麦位：一个空位
 */
open class HiChatLiveSeatExpand : HiChatBaseExpand<String>() {

    override fun getViewId(): Int {
        return R.layout.trtcvoiceroom_item_seat_hi_layout
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        context = view.context
        return object : RecyclerView.ViewHolder(HiChatRadioLinkItemView(view.context)) {}
    }

    /** 该麦位显示的用户 */
    protected open fun seatUser(): TRTCVoiceRoomDef.UserInfo = TRTCVoiceRoomDef.UserInfo()

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int, bean: String) {
        super.onBindViewHolder(p0, p1, bean)
        (p0.itemView as HiChatRadioLinkItemView).updateUI(seatUser())
    }
}
