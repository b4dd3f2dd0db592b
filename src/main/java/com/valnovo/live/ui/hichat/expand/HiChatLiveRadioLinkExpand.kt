package com.valnovo.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.hichat.HiChatRadioLinkItemView
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef

/**
 * 直播间麦位列表中的一个麦位：显示麦上用户，ispeakid 为 "1" 时显示说话动画
 */
class HiChatLiveRadioLinkExpand : HiChatBaseExpand<TRTCVoiceRoomDef.UserInfo>() {

    override fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun getViewId(): Int {
        return R.layout.trtcvoiceroom_item_seat_hi_layout
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        context = view.context
        return object : RecyclerView.ViewHolder(HiChatRadioLinkItemView(view.context)) {}
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int, bean: TRTCVoiceRoomDef.UserInfo) {
        super.onBindViewHolder(p0, p1, bean)
        bean.isSpeak = ispeakid
        (p0.itemView as HiChatRadioLinkItemView).updateUI(bean)
    }
}
