/*
 * Lists delay choices by their timeMsg label and reports taps on the label back through
 * onItemClickListener.
 */
package com.valnovo.live.ui.other.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.other.entity.TimeBean

class SendRedPackTimeAdapter : BaseAdapter<TimeBean, BaseAdapter.MyViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBaseBindViewHolder(position: Int, bean: TimeBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            findViewById<TextView>(R.id.tv_time).text  =bean.timeMsg
            // The position is the one captured at bind time; with no listener set, the tap does
            // nothing.
            findViewById<TextView>(R.id.tv_time).setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_send_red_package_time
    }
}
