/*
 * Plain holder for the picture card; binders find views through itemView.
 */
package com.valnovo.live.thr.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GrassMultiplePictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
