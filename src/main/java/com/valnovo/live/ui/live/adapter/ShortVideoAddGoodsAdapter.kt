/*
 * Binds shop-window goods for a short video's goods picker: shows a 1-based position, the title
 * prefixed by a platform icon, cover, sales count and price, and an add button whose icon reflects
 * the item's selection. Only the add button reports clicks, passing the position and its view id.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.adapter.base.BaseAdapter.MyViewHolder
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil
import kotlinx.android.synthetic.main.item_live_add_goods.view.*

class ShortVideoAddGoodsAdapter: BaseAdapter<GoodsShopWindowItemBean, MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: GoodsShopWindowItemBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            // Maps the shop type letter to a platform icon; "B", "C", "J", "P" and "Z" are known,
            // and any other value gives 0.
            val shopImg = when(bean?.shop_type){
                "B"->R.mipmap.icon_tianmao
                "C"->R.mipmap.icon_taobao
                "J"->R.mipmap.icon_jingdong
                "P"->R.mipmap.icon_pingduoduo
                "Z"->R.mipmap.icon_taobao
                else->0
            }
            // Here visibility is the item view's own, since this runs inside itemView.run, so the
            // position label follows the row's visibility.
            tv_position.visibility = visibility
            tv_position.text = (position+1).toString()
            //添加进橱窗隐藏
            tv_add_shop_window.visibility = View.GONE
            img_add.visibility = View.VISIBLE
            TextSpannableUtil.addImage.invoke(bean?.title, tv_goods_name, shopImg)
            GlideUtil.getInstance().loadUrlNoDefaultImg(context, bean?.img, img_cover, R.mipmap.default_square)
            // A missing sales volume shows as zero sold, while an empty price shows a bare "0"
            // without the sale prefix.
            tv_number_sales.text = if(bean?.volume==null)"已售0" else "已售"+bean?.volume
            tv_make_money.visibility = View.GONE
            tv_make_money_label.visibility = View.GONE
            tv_sale_price.text = if(bean?.price.isNullOrEmpty()) "0" else "出售 ¥ "+bean?.price
            img_add.setOnClickListener {
                onItemClickListener?.onClick(position, R.id.img_add)
            }
            // The icon comes from isSelect on each bind, so the selection change takes effect when
            // this row is bound again.
            img_add.setImageResource(if(bean!=null&&bean.isSelect)R.mipmap.image_normal_yc else R.mipmap.image_normal_jj_tj)
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_add_goods
    }
}
