/*
 * Binds a video card for each VideoInfo. It loads cover_url into img_content, resizes that image
 * from the screen width on every bind, fills in the duration and short title, and reports taps on
 * the whole row by position.
 */
package com.valnovo.live.ui.live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.entity.response.VideoInfo
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class LiveProductDetailAdapter : BaseAdapter<VideoInfo, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_product_detail
    }

    override fun onBaseBindViewHolder(position: Int, bean: VideoInfo, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView
        GlideUtil.getInstance().loadUrlNoDefaultImg(
                view.context,
                bean.cover_url,
                view.findViewById(R.id.img_content),
                R.mipmap.default_livr_mine
        )

        // The image width is half of the screen width minus 3dp, and the 187:155 ratio is kept.
        // For example, 1080px at density 3 gives 1071, a width of 535 after integer halving, and a
        // height of 535*155/187 = 443.
        val layoutParams=view.findViewById<ImageView>(R.id.img_content).layoutParams
       val width= DensityUtils.getWidthInPx(view.context)- DensityUtils.dip2px(view.context, 3f)

        layoutParams.width=width.toInt()/2
        layoutParams.height=layoutParams.width*155/187
        // Assigning the params back makes the view request a new layout with the changed size.
        view.findViewById<ImageView>(R.id.img_content).layoutParams=layoutParams
        view.findViewById<TextView>(R.id.tv_time).text = if (bean.duration.isNullOrEmpty()) "" else bean.duration
        view.findViewById<TextView>(R.id.tv_title).text = if (bean.short_title.isNullOrEmpty()) "" else bean.short_title

        view.setOnClickListener {
            onItemClickListener?.onClick(position)
        }

    }

}
