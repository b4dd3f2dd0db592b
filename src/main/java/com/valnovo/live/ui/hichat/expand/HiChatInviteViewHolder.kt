/*
 * Holder for invite rows; it adds nothing to RecyclerView.ViewHolder.
 */
package com.valnovo.live.ui.hichat.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HiChatInviteViewHolder(view: View) : RecyclerView.ViewHolder(view)
