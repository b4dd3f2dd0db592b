/*
 * Renders a blank square cell for HotLiveListBean rows: the holder it creates is a plain
 * LiveBlankViewHolder, and each bind recomputes the square's side from the current screen width.
 */
package com.valnovo.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.utils.DimensUtil
import com.star.baselibrary.util.SizeUtils

/**
 *
 * 空白占位item，宽高相等
 */
class LiveBlankExpand : LiveBaseExpand<HotLiveListBean>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder? {
        super.viewHolder(view)
        return LiveBlankViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HotLiveListBean) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is LiveBlankViewHolder) {
            val itemView = holder.itemView
            val params = itemView.findViewById<View>(R.id.view_layout).layoutParams
            // The side is half of the screen width after subtracting 33 dp converted to pixels;
            // e.g. 1080 px wide with that offset at 100 px gives (1080 - 100) / 2 = 490 for both
            // width and height.
            val height = (DimensUtil.getInsatance().getwidthPixels(itemView.context) - SizeUtils.dp2px(33f)) / 2
            params.width = height
            params.height = height
            // Assigning the params back, rather than only mutating them, makes the view request a
            // new layout with the new size.
            itemView.findViewById<View>(R.id.view_layout).layoutParams = params
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_live_blank
    }


}
