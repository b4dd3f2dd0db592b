/*
 * Plain RecyclerView holder, used only to recognise single-picture rows in type checks.
 */
package com.valnovo.live.thr.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrassSinglePictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
