/*
 * Binds each sort category into a row showing its name, which is blank when null or empty, and
 * reports a tap on the row to the base adapter's item listener with its position.
 */
package com.valnovo.live.ui.live.adapter

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.LiveStoreSortBean
import kotlinx.android.synthetic.main.item_live_store_sort.view.*

class LiveStoreSortAdapter: BaseAdapter<LiveStoreSortBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int = R.layout.item_live_store_sort

    override fun onBaseBindViewHolder(
        position: Int,
        bean: LiveStoreSortBean,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.apply {
            tv_sort.text = if (bean.cate_name.isNullOrEmpty()) "" else bean.cate_name
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

}
