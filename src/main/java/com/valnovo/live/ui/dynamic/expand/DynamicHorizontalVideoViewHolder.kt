/*
 * Plain view holder type that marks horizontal video rows.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicHorizontalVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
