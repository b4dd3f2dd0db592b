/*
 * Binds recommended goods into two-column cards: sizes the image from the screen width, shows a
 * truncated name, shop, discounted price and a struck-through market price, and summarizes the
 * first coupon as a spend-and-save line. Images load as WebP with rounded corners, and a tap
 * reports only the position to the item listener.
 */
package com.valnovo.live.ui.live.adapter

import android.graphics.Paint
import android.view.View
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.adapter.base.BaseAdapter.MyViewHolder
import com.valnovo.live.ui.live.entity.RecommandGoodsListLBean.ListBean
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.view_recommend_goods_item.view.*
import java.text.DecimalFormat
import java.text.NumberFormat

class ShopRecommendAdapter : BaseAdapter<ListBean, MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: ListBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            val lp = img_shopping.getLayoutParams()
            // Two columns sharing 31 dp of spacing, with the image slightly wider than tall; e.g.
            // 1080 px at density 3: (1080 − 93) / 2 = 493 px wide, 493 × 33 / 35 = 464 px high,
            // both by integer division.
            lp.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 31f)).toInt()/2
            lp.height = lp.width * 33/35
            img_shopping.setLayoutParams(lp)
            // Names longer than 20 characters keep their first 20 and gain "..." so the card text
            // stays short.
            if (bean.goods_name.length > 20) tv_commodity_name.text = bean.goods_name.substring(0, 20) + "..." else tv_commodity_name.text = bean.goods_name
            tv_shop_name.text = bean.site_name
            tv_discounted_prices.text = bean.discount_price.toString()
            tv_prices.visibility = View.GONE
            tv_after_coupon.visibility = View.GONE
            tv_old_prices.visibility = View.VISIBLE
            tv_old_prices.text = "￥${bean.market_price}"
            // OR-ing the flag keeps the other paint flags, and setting it again on a recycled view
            // changes nothing.
            tv_old_prices.paintFlags = tv_old_prices.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val couponList = bean.coupon_list
            if (couponList != null) {
                // With no coupons, both coupon views are made invisible but keep their space, so
                // cards stay the same height.
                if (couponList.size == 0) {
                    tv_full_reduction.visibility = View.INVISIBLE
                    tv_coupon.visibility = View.INVISIBLE
                }
                if (couponList.size > 0) {
                    // "#.#" keeps at most one decimal and drops a trailing zero, e.g. 100.0 shows
                    // as "100" and 12.34 as "12.3".
                    val decimalFormat: NumberFormat = DecimalFormat("#.#")
                    tv_full_reduction.visibility = View.VISIBLE
                    tv_full_reduction.text = context.getString(
                            R.string.goods_man_jian_discount,
                            decimalFormat.format(couponList[0].at_least.toFloat()), decimalFormat.format(couponList[0].money.toFloat())
                    )
                    tv_coupon.visibility = View.INVISIBLE
                }
            }
            GlideUtil.getInstance().loadWebpCustomCorner(context, bean.sku_image, img_shopping, 5F)
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.view_recommend_goods_item
    }
}
