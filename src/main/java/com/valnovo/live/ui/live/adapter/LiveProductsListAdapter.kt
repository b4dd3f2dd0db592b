/*
 * Binds each live-goods entry into a numbered row with a selection toggle, product image, title,
 * discounted price and selling point. Taps on the toggle and on the selling point are reported to
 * the base adapter's item listener, together with the id of the tapped view.
 */
package com.valnovo.live.ui.live.adapter

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.LivingGoodsBean
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.item_live_products_list.view.*

class LiveProductsListAdapter : BaseAdapter<LivingGoodsBean, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int = R.layout.item_live_products_list
    override fun onBaseBindViewHolder(
        position: Int,
        bean: LivingGoodsBean,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.apply {
            img_select.isSelected = bean.select
            // Numbering is one-based, so the first row shows 1.
            tv_position.text = (position + 1).toString()
            bean.detail?.also { goodsContent ->
                GlideUtil.getInstance()
                    .loadUrlNoDefaultImg(context, goodsContent.img, img_content, R.mipmap.default_livr_mine)
                tv_goods_name.text = if (goodsContent.title.isNullOrEmpty()) "" else goodsContent.title
                tv_goods_money.text = if (goodsContent.discount_price.isNullOrEmpty()) "0" else goodsContent.discount_price
            }
            // An empty or null selling point shows the set-selling-point prompt instead of a
            // blank.
            tv_selling_point.text = if (bean.content.isNullOrEmpty()) "设置卖点" else bean.content
            // Passing the view id lets one listener tell a selling-point tap from a selection tap.
            tv_selling_point.setOnClickListener { onItemClickListener?.onClick(position, R.id.tv_selling_point) }
            img_select.setOnClickListener { onItemClickListener?.onClick(position, R.id.img_select) }
        }
    }
}
