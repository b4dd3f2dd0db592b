/*
 * Plain holder for child comment rows; views are looked up at bind time.
 */
package com.valnovo.live.thr.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GrassChildCommentViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
}
