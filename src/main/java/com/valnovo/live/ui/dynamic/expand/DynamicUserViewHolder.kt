/*
 * Plain holder for the user row; views are reached through itemView synthetic properties.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
