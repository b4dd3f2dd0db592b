/*
 * Holder with no members of its own; GrassCommentExpand recognises its rows by this type.
 */
package com.valnovo.live.thr.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrassCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
