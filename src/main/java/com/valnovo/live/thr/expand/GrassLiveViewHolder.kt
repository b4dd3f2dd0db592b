/*
 * Plain holder for the live card; binders find views through itemView.
 */
package com.valnovo.live.thr.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GrassLiveViewHolder(view: View) : RecyclerView.ViewHolder(view)
