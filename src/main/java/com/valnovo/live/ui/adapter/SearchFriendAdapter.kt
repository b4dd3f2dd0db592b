/*
 * Binds each FindFriendBean in a search result to the adapter_search_user row: avatar, shortened
 * nickname, account label with user id, signature, follow button, badge icons, level image and a
 * gender/age chip. A tap on the row opens OtherUserInformationActivity with the bean's user_id,
 * but only when RepeatClickUtil.isFastClick() returns true. A tap on the follow button only
 * reports the bound position to onItemClickListener. The button's look comes from is_follow, so a
 * follow change shows only after that field changes and the row is bound again.
 */
package com.valnovo.live.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.entity.FindFriendBean
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.utils.RepeatClickUtil

class SearchFriendAdapter : BaseAdapter<FindFriendBean, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: FindFriendBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        GlideUtil.getInstance().loadRound(itemView.context, bean.avatar, itemView.findViewById(R.id.avatar))
        // Names longer than six characters keep their first six and get an ellipsis, so "abcdefgh"
        // shows as "abcdef…"; names of six or fewer are shown as they are.
        if (bean.nickname.length > 6) {
            itemView.findViewById<TextView>(R.id.nickname).text = bean.nickname.substring(0, 6) + "…"
        } else {
            itemView.findViewById<TextView>(R.id.nickname).text = bean.nickname
        }
        itemView.findViewById<TextView>(R.id.tv_id).text = AppInitDataUtil.instant.appAccountName + "：" + bean.user_id
        itemView.findViewById<TextView>(R.id.tv_sign).text = bean.sign
        // Only the exact string "0" gets the unfollowed "follow" styling; any other value gets the
        // already-followed text, grey colour and light background.
        when (bean.is_follow) {
            "0" -> {
                itemView.findViewById<TextView>(R.id.ib_follow).text = StringUtils.getString(R.string.follow)
                val context = itemView.context
                if (context != null && context.resources != null) {
                    itemView.findViewById<TextView>(R.id.ib_follow).setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_F8F8F8))
                }
                itemView.findViewById<TextView>(R.id.ib_follow).setBackgroundResource(R.drawable.bg_restart_do_style)
            }
            else -> {
                itemView.findViewById<TextView>(R.id.ib_follow).text = StringUtils.getString(R.string.alreadyfollow)
                val context = itemView.context
                if (context != null && context.resources != null) {
                    itemView.findViewById<TextView>(R.id.ib_follow).setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_8C8C8C))
                }
                itemView.findViewById<TextView>(R.id.ib_follow).setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
        }
        // TextUtils.equals returns false for null, so each badge is shown only when its field is
        // exactly "1" and is hidden otherwise.
        itemView.findViewById<ImageView>(R.id.offical_iv).visibility = if (TextUtils.equals(bean.is_official, "1")) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.vip_icon).visibility = if (TextUtils.equals(bean.vip_status, "1")) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.renzheng_icon).visibility = if (TextUtils.equals(bean.verified, "1")) View.VISIBLE else View.GONE
        // The level number is turned into a string because LiveUtils.getLevelRes takes a string
        // key.
        itemView.findViewById<ImageView>(R.id.iv_level).setImageResource(LiveUtils.getLevelRes(bean.level.toString() + ""))
        itemView.findViewById<TextView>(R.id.iv_sex).setCompoundDrawablesRelativeWithIntrinsicBounds(LiveUtils.getSexRes(bean.gender), 0, 0, 0)
        // The chip is hidden when gender converts to 0 through the project's toInt helper; any
        // other result shows it with the icon from LiveUtils.getSexRes.
        itemView.findViewById<TextView>(R.id.iv_sex).visibility = if (com.valnovo.live.utils.StringUtils.getInsatance().toInt(bean.gender) != 0) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.iv_sex).apply {
            // Rows are reused, so an age of 0 must clear both background and text, or the previous
            // row's age would stay visible; gender 1 picks the male background and any other value
            // picks the woman background.
            if (bean.age != 0) {
                itemView.findViewById<TextView>(R.id.iv_sex).setBackgroundResource(if (com.valnovo.live.utils.StringUtils.getInsatance().toInt(bean.gender) == 1) R.mipmap.image_gender_male else R.mipmap.image_gender_woman)
                itemView.findViewById<TextView>(R.id.iv_sex).text = bean.age.toString()
            } else {
                itemView.findViewById<TextView>(R.id.iv_sex).setBackgroundResource(0)
                itemView.findViewById<TextView>(R.id.iv_sex).text = ""
            }
        }
        itemView.setOnClickListener {
            if (RepeatClickUtil.isFastClick()) {
                val bundle = Bundle()
                bundle.putString("user_id", bean.user_id)
                startActivity(OtherUserInformationActivity::class.java, bundle)
            }
        }
        // The position is captured when the row is bound, so the listener gets the index from that
        // bind.
        itemView.findViewById<TextView>(R.id.ib_follow).setOnClickListener { onItemClickListener?.onClick(position) }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.adapter_search_user
    }

}
