/*
 * Shows each extra function as an icon and a name and forwards taps by position.
 */
package com.valnovo.live.ui.hichat.adapter

import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.hichat.HiChatMoreBean
import kotlinx.android.synthetic.main.item_hi_chat_more_fun.view.*

class HiChatMoreFunAdapter : BaseAdapter<HiChatMoreBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_hi_chat_more_fun
    }

    override fun onBaseBindViewHolder(position: Int, bean: HiChatMoreBean, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){
            // bean.icon is used as a drawable resource id.
            img_icon.setImageResource(bean.icon)
            val isEnglish = (MyApplication.getInstance()
                .getProperty("locallanguage") == "en")
            tv_name.text = bean.name
            setOnClickListener {
                // Only the position is passed, so the receiver looks the item up in its own data.
                onItemClickListener?.onClick(position)
            }
        }
    }

}
