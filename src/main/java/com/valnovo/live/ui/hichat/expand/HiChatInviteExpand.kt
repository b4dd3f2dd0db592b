/*
 * Item type for string invite rows. It inflates item_hi_chat_invite, wraps the view in
 * HiChatInviteViewHolder and forces wrap-content size. It shows a trailing spacer only on the last
 * row, so listSize must hold the list's length before binding.
 */
package com.valnovo.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R

class HiChatInviteExpand : HiChatBaseExpand<String>() {
    /**
     * The incoming params are ignored, and wrap-content in both directions is passed to the base
     * class instead.
     */
    override fun setViewGroupLayoutParams(layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun getViewId(): Int {
        return R.layout.item_hi_chat_invite
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatInviteViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        index: Int,
        data: String
    ) {
        super.onBindViewHolder(holder, index, data)
        // With listSize 3, only index 2 shows the spacer. If listSize is left at 0, every row
        // hides it.
        holder.itemView.findViewById<View>(R.id.view_space).visibility =
            if (index == listSize - 1) View.VISIBLE else View.GONE
    }
}
