/*
 * Binds shop-window goods into two-column cards. The cover is sized from the screen width, and
 * title and price fall back to blank and 0. Sales volume is shortened through calculationNumber,
 * and the shop_type code picks the source label after the prefix. A tap on a card is passed to the
 * base adapter's item listener with its position.
 */
package com.valnovo.live.ui.live.adapter

import android.view.ViewGroup
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import kotlinx.android.synthetic.main.item_live_store_management_goods.view.*

class LiveStoreManageGoodsAdapter: BaseAdapter<GoodsShopWindowItemBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int = R.layout.item_live_store_management_goods

    // Shortens a sales count. Null or empty gives an empty string. Text already holding w or W
    // comes back unchanged, as does text that is not a whole number (such as 1.5) and counts up to
    // and including 10000. Larger counts are divided by 10000 with integer division, turned into a
    // Double and suffixed, so 25000 becomes 2.0w+.
    private val calculationNumber = { content: String? ->
        if (content.isNullOrEmpty()){
            ""
        }else{
            if (!content.contains("w") && !content.contains("W")){
                try {
                    val toInt = content.toInt()
                    if (toInt > 10000){
                        Math.floor((toInt / 10000).toDouble()).toString() + "w+"
                    }else{
                        content
                    }
                }catch (e:Exception){
                    content
                }
            }else{
                content
            }

        }
    }

    // Replaces the incoming params with wrap-content on both axes before handing them to the base
    // implementation.
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: GoodsShopWindowItemBean,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.apply {
            val layoutParams = img_cover.layoutParams
            // Two covers share the screen width minus 25 dp, with height at 33/35 of width in
            // integer math; on a 1080 px screen where 25 dp is 75 px, this gives 1005 / 2 = 502 px
            // wide and 502 * 33 / 35 = 473 px tall.
            layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 25f))
                .toInt() / 2
            layoutParams.height = layoutParams.width * 33 / 35
            img_cover.layoutParams = layoutParams

            GlideUtil.getInstance()
                .loadUrlNoDefaultImg(context, bean.img, img_cover, R.mipmap.default_square)
            tv_goods_name.text = if (bean.title.isNullOrEmpty()) "" else bean.title
            tv_goods_price.text = if (bean.price.isNullOrEmpty()) "0" else bean.price
            // The empty case is handled here, so calculationNumber only sees non-empty volumes
            // from this call.
            tv_sold_number.text = if (bean.volume.isNullOrEmpty()) "已售0" else "已售${calculationNumber(bean.volume)}"
            // A null or unrecognised shop_type gives an empty source, leaving only the prefix in
            // the label.
            val source = bean.shop_type?.let { shopType ->
                when (shopType) {
                    //淘宝
                    "C" -> {
                        "淘宝"
                    }
                    //天猫
                    "B" -> {
                        "天猫"
                    }
                    //京东
                    "J" -> {
                        "京东"
                    }
                    //拼多多
                    "P" -> {
                        "拼多多"
                    }
                    //小店
                    "Z" -> {
                        "小店"
                    }
                    else -> {
                        ""
                    }
                }
            } ?: ""
            tv_goods_source.text = "来自$source"
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }
}
