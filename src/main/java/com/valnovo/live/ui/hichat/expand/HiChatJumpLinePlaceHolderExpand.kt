/*
 * Item type for an empty-state row of strings. It inflates item_hi_chat_no_data at wrap-content
 * size and wraps it in HiChatJumpLinePlaceHolderViewHolder. Binding is only what BaseExpand does.
 */
package com.valnovo.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R

class HiChatJumpLinePlaceHolderExpand : HiChatBaseExpand<String>() {
    /**
     * The caller's params are discarded, and wrap-content in both directions goes to the base
     * class instead.
     */
    override fun setViewGroupLayoutParams(layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun getViewId(): Int {
        return R.layout.item_hi_chat_no_data
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatJumpLinePlaceHolderViewHolder(view)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        index: Int,
        data: String
    ) {
        // Nothing is added to the base binding, so the placeholder shows whatever the layout
        // holds.
        super.onBindViewHolder(holder, index, data)
    }
}
