/*
 * Lays out banner-style rank entries side by side. Each icon is sized from the screen width and
 * dividers are hidden at the row's ends. The icon loads with a placeholder, and a tap on an entry
 * hands its link to JsToJumpUtil.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import android.view.ViewGroup
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.entity.response.NavTreeResponse
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.adapter_live_rank.view.*

class LiveRankListAdapter: BaseAdapter<NavTreeResponse, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int = R.layout.adapter_live_rank

    // Ignores the given params and passes wrap-content width and height to the base
    // implementation.
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBaseBindViewHolder(position: Int, bean: NavTreeResponse, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {
            val layoutParams = iv_icon.layoutParams
            // Three icons share the screen width minus 104 dp; on a 1080 px screen where 104 dp is
            // 312 px, each is 768 / 3 = 256 px wide and 256 * 0.31 = 79 px tall after truncation.
            layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 104f))
                .toInt() / 3
            layoutParams.height = (layoutParams.width * 0.31).toInt()
            iv_icon.layoutParams = layoutParams

            // The last entry drops its bottom line and right divider and the first drops its left
            // one, so dividers show only between entries.
            view_line.visibility = if (position == getItemCount() - 1) View.GONE else View.VISIBLE
            view_right.visibility = if (position == getItemCount() - 1) View.GONE else View.VISIBLE
            view_left.visibility = if (position == 0) View.GONE else View.VISIBLE

            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                context, bean.icon, iv_icon, R.mipmap.image_placeholder_long_2)
            viewHolder.itemView.setOnClickListener {
                JsToJumpUtil.getInstance().JsTo(bean.link, context, "", false)
            }
        }
    }

}
