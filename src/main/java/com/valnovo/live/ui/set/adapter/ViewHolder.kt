/*
 * Bare RecyclerView holder that wraps an item view, used by AnchorImpressionTagAdapter.
 */
package com.valnovo.live.ui.set.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(v: View) : RecyclerView.ViewHolder(v){}
