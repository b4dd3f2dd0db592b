package com.valnovo.live.ui.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 暂为占位下
 * @param view 视图view
 */
class ExpandRecycleViewHolder(view: View) : RecyclerView.ViewHolder(view)
