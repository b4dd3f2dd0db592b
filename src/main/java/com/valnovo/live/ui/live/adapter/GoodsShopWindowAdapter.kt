/*
 * Shows each GoodsSortBean as an item_goods_shop_window row with an icon resource and a name.
 * Tapping a row reports its position to onItemClickListener.
 */
package com.valnovo.live.ui.live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.GoodsSortBean

class GoodsShopWindowAdapter : BaseAdapter<GoodsSortBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_goods_shop_window
    }

    override fun onBaseBindViewHolder(position: Int, bean: GoodsSortBean, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView

        view.findViewById<ImageView>(R.id.img_icon).setImageResource(bean.icon)
        view.findViewById<TextView>(R.id.tv_name).text = bean.name
        view.setOnClickListener {
            // The click is reported with R.id.cl_item as the view id, even though the listener is
            // set on the whole row view.
            onItemClickListener?.onClick(position, R.id.cl_item)
        }
    }

}
