/*
 * Plain holder type that marks views bound by the recommend circle expander.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicRecommendCircleViewHolder(view:View):RecyclerView.ViewHolder(view) {
}
