/*
 * A plain holder for the live card, whose views are looked up on each bind.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicComprehensiveLiveViewHolder(view: View) : RecyclerView.ViewHolder(view)
