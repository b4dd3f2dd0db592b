/*
 * Wraps a RecyclerView row view; it adds no fields or binding.
 */
package com.valnovo.live.ui.hichat.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HiChatSetJumpLineViewHolder(view: View):RecyclerView.ViewHolder(view) {

}
