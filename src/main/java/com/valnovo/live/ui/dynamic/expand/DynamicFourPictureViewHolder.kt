/*
 * Plain view holder for the four-picture feed item layout.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicFourPictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
