/*
 * Bare view holder that marks a row as the four-picture layout for the expand's type checks.
 */
package com.valnovo.live.thr.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrassFourPictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
