/*
 * Renders a PK contribution ranking. The first three rows get medal drawables in place of a
 * number, and later rows show their 1-based rank. For ContributionBean items it shows avatar, name
 * and coin total, plus noble headwear, noble medal and pretty-number badges when their conditions
 * hold. Tapping the row opens OtherUserInformationActivity for that user. Items of any other type
 * get only the rank shown.
 */
package com.valnovo.live.ui.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.entity.ContributionBean
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.utils.GlideUtil

class PkContributionAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_pk_contribution
    }

    @SuppressLint("SetTextI18n")
    override fun onBaseBindViewHolder(position: Int, bean: Any, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            // Positions 0, 1 and 2 get their medal as the start drawable; passing 0 for later rows
            // clears any drawable left by recycling.
            findViewById<TextView>(R.id.tv_position).setCompoundDrawablesRelativeWithIntrinsicBounds(
                when (position) {
                    0 -> R.mipmap.icon_list_pk_no1
                    1 -> R.mipmap.icon_list_pk_no2
                    2 -> R.mipmap.icon_list_pk_no3
                    else -> 0
                },
                0, 0, 0
            )
            // Text is blanked for the top three so only the medal shows; position 3 shows "4",
            // position 9 shows "10".
            findViewById<TextView>(R.id.tv_position).text =
                if (position < 3) "" else (position + 1).toString()
            if (bean is ContributionBean) {
                // The headwear appears only when noble exists and its headwear_icon is non-empty;
                // otherwise the view is hidden so recycled rows drop it.
                if (bean.noble != null && !TextUtils.isEmpty(bean.noble?.headwear_icon)) {
                    GlideUtil.getInstance().loadRoundUrl(
                        context, bean.noble!!.headwear_icon, findViewById<ImageView>(R.id.iv_noble)
                    )
                    findViewById<ImageView>(R.id.iv_noble).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_noble).visibility = View.GONE
                }

                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    context, bean.avatar, findViewById<ImageView>(R.id.img_user_head), R.mipmap.default_livr_mine
                )
                findViewById<TextView>(R.id.tv_user_name).text = if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
                findViewById<TextView>(R.id.tv_number).text = bean.coin.toString()

                // The medal depends on is_noble being exactly 1, independent of whether a headwear
                // icon is present.
                if (bean.noble != null && bean.noble!!.is_noble == 1) {
                    GlideUtil.getInstance().loadRoundUrl(
                        context,
                        bean.noble!!.medal_icon,
                        findViewById<ImageView>(R.id.lv_noble)
                    )
                    findViewById<ImageView>(R.id.lv_noble).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.lv_noble).visibility = View.GONE
                }

                // The pretty badge needs a number that parses to a positive integer; "0", "-5" or
                // "abc" all hide it because toIntOrNull falls back to 0.
                if (!TextUtils.isEmpty(bean.pretty_number) && (bean.pretty_number.toIntOrNull() ?: 0) > 0) {
                    findViewById<ImageView>(R.id.lv_pretty).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.lv_pretty).visibility = View.GONE
                }

                setOnClickListener {
                    val bundle = Bundle()
                    // user_id is passed as a string under the "user_id" key, whatever its declared
                    // type.
                    bundle.putString("user_id", bean.user_id.toString())
                    startActivity(OtherUserInformationActivity::class.java, bundle)
                }
            }
        }
    }
}
