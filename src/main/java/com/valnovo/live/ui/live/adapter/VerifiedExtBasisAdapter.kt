/*
 * Binds plain strings into item_verified_ext_basis rows, but its bind step leaves each inflated
 * row unchanged.
 */
package com.valnovo.live.ui.live.adapter

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter

class VerifiedExtBasisAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int = R.layout.item_verified_ext_basis

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
    }

}
