/*
 * A plain holder, used as the type check before a cell's itemView views are bound.
 */
package com.valnovo.live.ui.live.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LiveNearbyListViewHolder(view: View) : RecyclerView.ViewHolder(view)
