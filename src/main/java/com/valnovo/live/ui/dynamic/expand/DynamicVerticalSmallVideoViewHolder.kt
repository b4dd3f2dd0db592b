/*
 * A plain holder type that lets the expand recognise its own rows.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicVerticalSmallVideoViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)
