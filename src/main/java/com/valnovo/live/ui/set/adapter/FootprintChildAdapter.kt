/*
 * Child rows of a footprint entry; binding sets nothing, so each row keeps item_footprint_child as
 * inflated.
 */
package com.valnovo.live.ui.set.adapter

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter

class FootprintChildAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>(){
    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {

    }
    override fun initContentView(viewType: Int): Int = R.layout.item_footprint_child


}
