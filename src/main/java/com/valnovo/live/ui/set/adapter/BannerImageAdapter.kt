/*
 * Binds banner items that are image URL strings: the URL is loaded into img_content, and a tap
 * hands the position and URL to onItemClickListener. This method leaves beans of any other type
 * unbound and without a click handler.
 */
package com.valnovo.live.ui.set.adapter

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.GlideUtil

open class BannerImageAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(position: Int, bean: Any, viewHolder: BaseAdapter.MyViewHolder) {
        val itemView = viewHolder.itemView
        when (bean) {
            is String -> {
                GlideUtil.getInstance().loadUrlNoDefaultImg(itemView.context, bean,
                        itemView.findViewById(R.id.img_content), R.mipmap.default_livr_mine)
                itemView.setOnClickListener {
                    onItemClickListener?.apply {
                        this.onClick(position, bean)
                    }
                }
                return
            }

        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_recycle_image

}
