/*
 * Shows each VideoFilterBean's name in a view_filter_item. A selected filter is drawn in
 * red_FF2D52 and the others in black28. Tapping a row reports its position to onItemClickListener.
 * The highlight follows each bean's select flag, so changing the selection means updating those
 * flags and binding again.
 */
package com.valnovo.live.ui.adapter

import android.view.ViewGroup
import android.widget.TextView

import com.valnovo.live.R
import com.valnovo.live.entity.VideoFilterBean
import com.valnovo.live.ui.adapter.base.BaseAdapter

class VideoFilterAdapter : BaseAdapter<VideoFilterBean, BaseAdapter.MyViewHolder>() {
    /**
     * The given lp is ignored, and wrap_content in both directions is always passed to the base
     * class.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun onBaseBindViewHolder(position: Int, bean: VideoFilterBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.tv_content).text = bean.name
            findViewById<TextView>(R.id.tv_content).setTextColor(resources.getColor(if(bean.select) R.color.red_FF2D52 else R.color.black28))
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }
    override fun initContentView(viewType: Int): Int {
        return R.layout.view_filter_item
    }
}
