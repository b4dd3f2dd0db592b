/*
 * An empty holder whose type alone identifies text rows in the bind and fold checks.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {


}
