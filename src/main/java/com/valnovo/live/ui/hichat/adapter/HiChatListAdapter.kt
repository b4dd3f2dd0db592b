/*
 * Lays out items as square tiles, two per screen width, and never shows the bound string.
 */
package com.valnovo.live.ui.hichat.adapter

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DimensUtil
import com.star.baselibrary.util.SizeUtils
import kotlinx.android.synthetic.main.item_hi_chat_list.view.*

class HiChatListAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>(){
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_hi_chat_list
    }

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){
            val layoutParams = layout_item.layoutParams
            // 33dp is subtracted from the screen width and the rest is halved with integer
            // division. On a 1080px screen at density 3, 33dp is 99px, so (1080 - 99) / 2 = 490px.
            layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(context) - SizeUtils.dp2px(33f)) / 2
            layoutParams.height = layoutParams.width
            layout_item.layoutParams = layoutParams
        }

    }

}
