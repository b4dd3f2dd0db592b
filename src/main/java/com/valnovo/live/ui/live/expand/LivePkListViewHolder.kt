/*
 * Plain holder wrapping one PK card view, with no extra state.
 */
package com.valnovo.live.ui.live.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LivePkListViewHolder(view: View) : RecyclerView.ViewHolder(view)
