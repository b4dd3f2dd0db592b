package com.valnovo.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.hichat.HiChatRadioLinkItemView
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef

/**
 * 连麦面板中的一个用户(listType 为所在的页)，点击时回调 callBack(用户, listType)
 */
class HiChatRadioLinkExpand : HiChatBaseExpand<TRTCVoiceRoomDef.UserInfo>() {

    override fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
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
        (p0.itemView as HiChatRadioLinkItemView).updateUI(bean)
        p0.itemView.setOnClickListener { callBack?.invoke(bean, listType) }
    }
}
