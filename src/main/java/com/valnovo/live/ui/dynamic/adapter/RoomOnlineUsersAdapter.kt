/*
 * Binds one row of a room's online-user list with headwear, noble medal, pretty-number badge,
 * avatar, nickname, level icon and gender block. Most badges are set to VISIBLE or GONE on every
 * path, because recycled rows would otherwise keep the previous user's state. Gender values other
 * than "0", "1" and "2" leave that block as it was. A tap on layout_item, not on the whole item
 * view, reports the position to onItemClickListener.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valnovo.live.R
import com.valnovo.live.entity.response.OnlineUserBean
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils

class RoomOnlineUsersAdapter : BaseAdapter<OnlineUserBean.DataBean,  BaseAdapter.MyViewHolder>(){
    override fun onBaseBindViewHolder(pos: Int, dataBean: OnlineUserBean.DataBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView

        var noble = dataBean.noble

        // Headwear is loaded into iv_noble only when an icon URL exists; whether iv_noble is shown
        // is decided in the next block.
        if(noble!=null){
            if(!noble.headwear_icon.isNullOrEmpty()){
                GlideUtil.getInstance().loadRoundUrl(itemView.context, noble.headwear_icon, itemView.findViewById(R.id.iv_noble))
            }
        }
        // Only is_noble == 1 shows both the headwear and medal views; any other value, or a null
        // noble, hides both even if headwear was loaded above.
        if(noble!=null){
            //贵族等级贵族等级贵族等级
            if(noble.is_noble==1){
                itemView.findViewById<ImageView>(R.id.iv_noble).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(R.id.lv_noble).visibility=View.VISIBLE

                GlideUtil.getInstance().loadRoundUrl(itemView.context, noble.medal_icon, itemView.findViewById(R.id.lv_noble))

            }else{
                itemView.findViewById<ImageView>(R.id.lv_noble).visibility=View.GONE
                itemView.findViewById<ImageView>(R.id.iv_noble).visibility=View.GONE
            }
        }else{
            itemView.findViewById<ImageView>(R.id.lv_noble).visibility=View.GONE
            itemView.findViewById<ImageView>(R.id.iv_noble).visibility=View.GONE
        }
        //靓号
        if(TextUtils.isEmpty(dataBean.pretty_number)){
            // A null or empty number hides the badge without parsing.
            itemView.findViewById<ImageView>(R.id.lv_pretty).visibility=View.GONE
        }else{
            // Only values above zero show the pretty-number badge; "0", negatives and text that is no
            // number hide it.
            val pretty = dataBean.pretty_number.toIntOrNull() ?: 0
            if(pretty>0){
                itemView.findViewById<ImageView>(R.id.lv_pretty).visibility=View.VISIBLE
            }else{
                itemView.findViewById<ImageView>(R.id.lv_pretty).visibility=View.GONE
            }
        }

        // The avatar is loaded as a round image into ri_head.
        GlideUtil.getInstance().loadRound(itemView.context,dataBean.avatar, itemView.findViewById(R.id.ri_head))
        itemView.findViewById<android.widget.TextView>(R.id.tv_nick_name).text = dataBean.nickname
        // The level is turned into a string before lookup; for example, level 12 becomes "12" and
        // is passed to LiveUtils.getLevelRes.
        itemView.findViewById<ImageView>(R.id.tv_item_ulevel).setImageResource(LiveUtils.getLevelRes(""+dataBean.level))

        // "0" hides the gender and age block. "1" and "2" show it and swap the icon and background.
        when (dataBean.gender) {
            "0" -> {
                itemView.findViewById<LinearLayout>(R.id.ll_sex_age).visibility=View.GONE
            }
            "1" -> {
                itemView.findViewById<LinearLayout>(R.id.ll_sex_age).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(R.id.img_sex).setImageResource(R.mipmap.icon_gender_male_online)
                itemView.findViewById<LinearLayout>(R.id.ll_sex_age).setBackgroundResource(R.drawable.background_man_r6_5)
            }
            "2" -> {
                itemView.findViewById<LinearLayout>(R.id.ll_sex_age).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(R.id.img_sex).setImageResource(R.mipmap.icon_gender_female_online)
                itemView.findViewById<LinearLayout>(R.id.ll_sex_age).setBackgroundResource(R.drawable.background_wuman_r6_5)
            }
        }

        // The click target is layout_item, so taps outside it inside the item view do nothing.
        itemView.findViewById<LinearLayout>(R.id.layout_item).setOnClickListener{
            onItemClickListener?.onClick(pos)
        }


    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.anchor_online_user_item
    }


}
