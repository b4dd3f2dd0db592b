/*
 * Plain view holder for the GIF picture feed item layout.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicGifPictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
