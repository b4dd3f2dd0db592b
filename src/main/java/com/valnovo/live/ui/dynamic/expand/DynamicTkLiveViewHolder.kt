/*
 * Plain holder for the goods row; views are reached through itemView synthetic properties.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicTkLiveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
