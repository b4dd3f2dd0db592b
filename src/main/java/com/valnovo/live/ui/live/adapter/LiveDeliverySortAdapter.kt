/*
 * Binds one category row per ShopWindowSortBean, showing its name, goods count and selection mark,
 * and forwards taps on the select icon to onItemClickListener.
 */
package com.valnovo.live.ui.live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.ShopWindowSortBean

class LiveDeliverySortAdapter : BaseAdapter<ShopWindowSortBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_delivery_sort
    }

    override fun onBaseBindViewHolder(position: Int, bean: ShopWindowSortBean, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView

        // A null name becomes "", and a null goods_num shows as "0件商品".
        view.findViewById<TextView>(R.id.tv_sort_name).text = if (bean.cate_name.isNullOrEmpty()) "" else bean.cate_name
        view.findViewById<TextView>(R.id.tv_sort_goods_number).text = if (bean.goods_num != null) "${bean.goods_num}件商品" else "0件商品"
        view.findViewById<ImageView>(R.id.img_select).isSelected = bean.isSelect
        view.findViewById<ImageView>(R.id.img_select).setOnClickListener {
            // Only the position is passed, unlike the view-id form used by the goods adapters, and
            // toggling isSelect is left to the listener.
            onItemClickListener?.onClick(position)
        }

    }

}
