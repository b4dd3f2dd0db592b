package com.valnovo.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R

/**
 * 跳麦列表中的设置行
 */
class HiChatSetJumpLineExpand : HiChatBaseExpand<String>() {

    override fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun getViewId(): Int {
        return R.layout.item_hi_chat_set_jump_channl_gift
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        context = view.context
        return HiChatSetJumpLineViewHolder(view)
    }
}
