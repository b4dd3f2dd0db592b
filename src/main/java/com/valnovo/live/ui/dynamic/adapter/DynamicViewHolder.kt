/*
 * A holder with no extra fields; DynamicAdapter's fallback and placeholder holder.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
