/*
 * Binds lucky-rank rows for a red packet list. Each row gets the bg_white_5 background, the user's
 * name and time, the amount followed by the R.string.bgd unit string, and a round avatar loaded
 * through GlideUtil.
 */
package com.valnovo.live.ui.other.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.entity.RedPacketList

class RedPackLuckyRankAdapter : BaseAdapter<RedPacketList.RedListBean, BaseAdapter.MyViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBaseBindViewHolder(position: Int, bean: RedPacketList.RedListBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            findViewById<ConstraintLayout>(R.id.layout_content).setBackgroundResource(R.drawable.bg_white_5)
            findViewById<TextView>(R.id.tv_user_name).text = bean.username
            findViewById<TextView>(R.id.tv_time).text = bean.create_time
            // money is joined as text with the unit string, so whatever format the bean holds is
            // shown as is.
            findViewById<TextView>(R.id.tv_user_money).text = bean.money + StringUtils.getString(R.string.bgd)
            GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, bean.avatar, findViewById<ImageView>(R.id.image_user_head), R.mipmap.default_mine)
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_red_package_lucky_rank
    }
}
