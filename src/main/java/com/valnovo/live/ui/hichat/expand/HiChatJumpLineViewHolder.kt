/*
 * Plain holder class that adds nothing to RecyclerView.ViewHolder.
 */
package com.valnovo.live.ui.hichat.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HiChatJumpLineViewHolder(view: View) : RecyclerView.ViewHolder(view)
