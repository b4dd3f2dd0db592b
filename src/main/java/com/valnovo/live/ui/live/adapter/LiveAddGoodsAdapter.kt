/*
 * Binds rows of goods that can be added to the shop window. Items may be null, and every field is
 * read through safe calls, so a null item still binds with zero counts, icon id 0 and the
 * not-added look. Sales count, commission and sale price each fall back to a "0" text when
 * missing, and whether commission shows also depends on taoke_swicth. Taps on the collect icon
 * always reach onItemClickListener, while the add button forwards a tap only when is_add is 0.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.AddGoodsLinkBean
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil

class LiveAddGoodsAdapter : BaseAdapter<AddGoodsLinkBean?, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_add_goods
    }

    override fun onBaseBindViewHolder(position: Int, bean: AddGoodsLinkBean?, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView

        val iconRes = when (bean?.shop_type) {
            "Z" -> R.mipmap.icon_taobao
            "C" -> R.mipmap.icon_taobao
            "B" -> R.mipmap.icon_tianmao
            "P" -> R.mipmap.icon_pingduoduo
            "J" -> R.mipmap.icon_jingdong
            else -> 0
        }
        TextSpannableUtil.addImage(bean?.title, view.findViewById(R.id.tv_goods_name), iconRes)

        GlideUtil.getInstance().loadUrlNoDefaultImg(
                view.context,
                bean?.img,
                view.findViewById(R.id.img_cover),
                R.mipmap.default_square
        )
        val volume = bean?.volume
        view.findViewById<TextView>(R.id.tv_number_sales).text = if (volume == null) {
            "已售0"
        } else {
            "已售$volume"
        }
        // The amount prints as the raw Double, so 12.5 shows "12.5" and 3.0 shows "3.0"; only
        // exactly 0.0 is shown as "0".
        val commission = bean?.commission ?: 0.0
        view.findViewById<TextView>(R.id.tv_make_money).text = if (commission == 0.0) {
            "0"
        } else {
            "$commission"
        }
        val isOpenTaoke = bean?.taoke_swicth == 1
        // A null commission counts as 0.0, so the label and amount hide then unless taoke is open.
        view.findViewById<TextView>(R.id.tv_make_money_label).visibility = if (isOpenTaoke || commission != 0.0) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_make_money).visibility = if (isOpenTaoke || commission != 0.0) View.VISIBLE else View.GONE
        // A missing or empty discount_price gives a bare "0" without the sale prefix, while "9.9"
        // gives "出售 ¥ 9.9".
        view.findViewById<TextView>(R.id.tv_sale_price).text =
                if (bean?.discount_price.isNullOrEmpty()) "0" else "出售 ¥ ${bean?.discount_price}"
        view.findViewById<ImageView>(R.id.img_collect).setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_collect)
        }
        view.findViewById<TextView>(R.id.tv_add_shop_window).setOnClickListener {
            // Only is_add == 0 forwards the tap; 1, any other value or a null item leaves the tap
            // with no effect.
            if (bean != null) {
                when (bean.is_add) {
                    0 -> onItemClickListener?.onClick(position, R.id.tv_add_shop_window)
                }

            }
        }
        // Selected state, text colour and text all key on is_add == 1, so any other value, null
        // included, shows the add state.
        view.findViewById<TextView>(R.id.tv_add_shop_window).isSelected = bean != null && bean.is_add == 1
        view.findViewById<TextView>(R.id.tv_add_shop_window).setTextColor(
                view.resources.getColor(
                        when (bean?.is_add) {
                            1 -> R.color.black28
                            else -> R.color.white
                        }
                )
        )
        view.findViewById<TextView>(R.id.tv_add_shop_window).text = when (bean?.is_add) {
            1 -> "已添加"
            else -> "加橱窗"
        }

    }

}
