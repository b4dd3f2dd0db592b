/*
 * Each row holds a list of Data and shows it in a nested horizontal grid. Binding builds a new
 * NearbyTopicsCircleAdapter, attaches it to the row's inner RecyclerView through
 * RecycleViewManager with the argument 3, and then fills it with the row's list.
 */
package com.valnovo.live.ui.dynamic.adapter

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.utils.RecycleViewManager

class NearbyCircleAdapter: BaseAdapter<List<Data>, BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(
        position: Int,
        bean: List<Data>,
        viewHolder: BaseAdapter.MyViewHolder
    ) {

        // A new inner adapter is created on every bind, so a recycled row never shows a previous
        // row's items.
        val adapter = NearbyTopicsCircleAdapter()
        viewHolder.itemView.run {
            RecycleViewManager.recycleGridHorizontalLayout.invoke(findViewById<RecyclerView>(R.id.rc_list),adapter,3)
        }
        adapter.addList(bean)
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_nearby_circle
    }

}
