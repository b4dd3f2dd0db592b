/*
 * Binds footprint rows that each hold a nested vertical list. On every bind, a new
 * FootprintChildAdapter is attached to rc_list through RecycleViewManager.recycleVerticalLayout
 * and given five empty strings, so the row's own bean is never read.
 */
package com.valnovo.live.ui.set.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.RecycleViewManager
import java.util.LinkedList

class FootprintAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>(){
    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        val childAdapter = FootprintChildAdapter()
        RecycleViewManager.recycleVerticalLayout.invoke(itemView.findViewById<RecyclerView>(R.id.rc_list),childAdapter)
        val list = LinkedList<String>()
        for(i in 0 until 5){
            list.add("")
        }
        childAdapter.addList(list)

    }
    override fun initContentView(viewType: Int): Int = R.layout.item_footprint


}
