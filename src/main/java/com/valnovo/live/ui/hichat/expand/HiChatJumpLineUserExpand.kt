/*
 * Item type for a string user row. It inflates item_hi_chat_jump_channl_user at wrap-content size
 * and wraps it in HiChatJumpLineUserViewHolder. All binding is left to BaseExpand.
 */
package com.valnovo.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R

class HiChatJumpLineUserExpand : HiChatBaseExpand<String>() {
    /**
     * The caller's params are discarded, and wrap-content in both directions goes to the base
     * class instead.
     */
    override fun setViewGroupLayoutParams(layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun getViewId(): Int {
        return R.layout.item_hi_chat_jump_channl_user
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatJumpLineUserViewHolder(view)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        index: Int,
        data: String
    ) {
        // Nothing is added to binding, so what the row shows is set only by BaseExpand.
        super.onBindViewHolder(holder, index, data)
    }
}
