/*
 * Binds sort option chips. A selected chip draws a different background and text color from an
 * unselected one. Tapping a chip passes its position to onItemClickListener, and a spacer view is
 * shown after the last chip only.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.DynamicSortBean

class DynamicSortAdapter: BaseAdapter<DynamicSortBean, BaseAdapter.MyViewHolder>() {
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun onBaseBindViewHolder(position: Int, bean: DynamicSortBean, viewHolder: BaseAdapter.MyViewHolder) {
        viewHolder.itemView.run {

            findViewById<TextView>(R.id.tv_sort_name).text= bean.name
            findViewById<TextView>(R.id.tv_sort_name).setBackgroundResource(if (bean.select) R.drawable.bg_restart_do_style else R.drawable.bg_i_know_light_style)
            findViewById<TextView>(R.id.tv_sort_name).setTextColor(resources.getColor(if (bean.select) R.color.gray_f8f8f8 else R.color.gray_8C8C8C))
            // The listener is set on the whole item view, so the entire chip is tappable.
            setOnClickListener{
                onItemClickListener?.onClick(position)
            }
            // itemCount comes from BaseAdapter, so the spacer appears only on the final position.
            findViewById<View>(R.id.view_live_space).visibility  =if (position==itemCount-1) View.VISIBLE else View.GONE
        }
    }
    override fun initContentView(viewType: Int): Int {
        return  R.layout.item_dymanic_sort
    }
}
