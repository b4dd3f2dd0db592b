/*
 * Plain holder for live-list rows; callers find views by id.
 */
package com.valnovo.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LiveListViewHolder(view: View) : RecyclerView.ViewHolder(view)
