/*
 * Plain holder type that marks rows owned by the vertical video expand.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicVerticalVideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
