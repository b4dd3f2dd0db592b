/*
 * Fills the rows of a contribution ranking from either GuardListBean or BeanRankResponse.ListBean,
 * handling both the same way: rank number, round avatar, nickname, level and gender icons, and a
 * contribution amount. Tapping a row opens OtherUserInformationActivity with that user's user_id
 * in the bundle. Beans of any other type are left unbound.
 */
package com.valnovo.live.ui.set.adapter

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.BeanRankResponse
import com.valnovo.live.entity.response.bean.GuardListBean
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils

class ContributionRankAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(position: Int, bean: Any, viewHolder: BaseAdapter.MyViewHolder) {
        val itemView = viewHolder.itemView
        when (bean) {
            is GuardListBean -> {
                // The shown rank is the adapter position plus 3, so the first row reads 3 and
                // position 4 reads 7.
                itemView.findViewById<TextView>(R.id.tv_position).text = (position + 3).toString()
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(itemView.context, bean.avatar,
                        itemView.findViewById(R.id.img_user_head), R.mipmap.default_mine)
                itemView.findViewById<TextView>(R.id.tv_user_name).text = if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
                // The level is turned into its text form before lookup, and the result is used as
                // an image resource id.
                itemView.findViewById<ImageView>(R.id.img_level).setImageResource(LiveUtils.getLiveLevelRes(bean.level.toString()))
                itemView.findViewById<ImageView>(R.id.img_sex).setImageResource(LiveUtils.getSexRes(bean.gender))
                // When user_millet is null or empty, tv_contribution is cleared.
                if (!bean.user_millet.isNullOrEmpty()) {
                    // Amounts above 10000 are divided by 10000 and shown as a float, followed by
                    // the wan string and the app_recharge_unit property, so "25000" becomes 2.5
                    // plus those suffixes. Exactly "10000" falls to the else branch and shows as
                    // 10000 with only the unit.
                    if (bean.user_millet.toInt() > 10000) {
                        itemView.findViewById<TextView>(R.id.tv_contribution).text = "" + (bean.user_millet.toFloat() / 10000) + StringUtils.getString(R.string.wan) + MyApplication.getInstance().getProperty("app_recharge_unit")
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_contribution).text = bean.user_millet + MyApplication.getInstance().getProperty("app_recharge_unit")
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_contribution).text = ""
                }

                // The listener captures this bean, so the opened profile matches the row as it was
                // last bound, even after the holder is reused.
                itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("user_id", bean.user_id)
                    startActivity(OtherUserInformationActivity::class.java, bundle)
                }
                return
            }
            is BeanRankResponse.ListBean -> {
                itemView.findViewById<TextView>(R.id.tv_position).text = (position + 3).toString()
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(itemView.context, bean.avatar,
                        itemView.findViewById(R.id.img_user_head), R.mipmap.default_mine)
                itemView.findViewById<TextView>(R.id.tv_user_name).text = if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
                itemView.findViewById<ImageView>(R.id.img_level).setImageResource(LiveUtils.getLiveLevelRes(bean.level.toString()))
                itemView.findViewById<ImageView>(R.id.img_sex).setImageResource(LiveUtils.getSexRes(bean.gender))
                if (!bean.user_millet.isNullOrEmpty()) {
                    if (bean.user_millet.toInt() > 10000) {
                        itemView.findViewById<TextView>(R.id.tv_contribution).text = "" + (bean.user_millet.toFloat() / 10000) + StringUtils.getString(R.string.wan) + MyApplication.getInstance().getProperty("app_recharge_unit")
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_contribution).text = bean.user_millet + MyApplication.getInstance().getProperty("app_recharge_unit")
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_contribution).text = ""
                }

                itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("user_id", bean.user_id)
                    startActivity(OtherUserInformationActivity::class.java, bundle)
                }
                return
            }
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_contribution_rank

}
