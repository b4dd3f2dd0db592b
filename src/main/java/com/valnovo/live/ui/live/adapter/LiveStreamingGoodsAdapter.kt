/*
 * Binds each goods entry of a live stream into a numbered row. A shop-type icon is placed beside
 * the title, and the image, discounted price and selling point are filled in. A live_status of 1
 * switches the status image, shows an animated indicator and tints the row gray. Taps on the
 * status image go to the item listener, and a tap on the row opens a detail screen chosen by shop
 * type.
 */
package com.valnovo.live.ui.live.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.valnovo.live.R
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity
import com.valnovo.live.ui.live.entity.LivingGoodsBean
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil
import kotlinx.android.synthetic.main.item_live_streaming_goods.view.*

class LiveStreamingGoodsAdapter : BaseAdapter<LivingGoodsBean, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: LivingGoodsBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {
            tv_position.text = (position + 1).toString()
            // Title, image and price are set only when detail is present.
            bean.detail?.also { goodsDetail ->
                val imageResId = when (goodsDetail.shop_type) {
                    "C" -> R.mipmap.icon_taobao
                    "B" -> R.mipmap.icon_tianmao
                    "J" -> R.mipmap.icon_jingdong
                    "P" -> R.mipmap.icon_pingduoduo
                    "Z" -> R.mipmap.icon_taobao
                    else -> 0
                }
                TextSpannableUtil.addImage(goodsDetail.title,tv_goods_name,imageResId)
                GlideUtil.getInstance()
                    .loadWebpDefaultCornerDefaultImg(context, goodsDetail.img, img_content, R.mipmap.default_livr_mine)

                tv_goods_money.text = if (goodsDetail.discount_price.isNullOrEmpty()) "0" else goodsDetail.discount_price
            }
            tv_selling_point.text = if (bean.content.isNullOrEmpty()) "" else bean.content
            img_stats.setImageResource(if (bean.live_status == 1) R.mipmap.image_normal_qxjj else R.mipmap.image_normal_jj)
            setOnClickListener { onItemClickListener?.onClick(position, R.id.launch) }

            gf_living.visibility = if (bean.live_status == 1) View.VISIBLE else View.GONE
            cl_layout.setBackgroundColor(context.resources.getColor(if (bean.live_status == 1) R.color.gray_F5F9FC else R.color.white))
            // The gif is loaded on every bind, and the visibility set above decides whether it is
            // shown.
            Glide.with(context).asGif().load(R.mipmap.living).into(gf_living)

            img_stats.setOnClickListener { onItemClickListener?.onClick(position, R.id.img_stats) }
            setOnClickListener {
                // Shop type Z opens MainGoodsDetailActivity with goods_id as the sku_id extra.
                // Every other type opens LiveProductDetailActivity with goods_id as a string id
                // and isAnchorType set to 0.
                if (bean.detail?.shop_type == "Z"){
                    //小店商品详情
                    context.startActivity(Intent(context, MainGoodsDetailActivity::class.java)
                        .apply { putExtra("sku_id", bean.goods_id) })
                }else{
                    startActivity(
                        LiveProductDetailActivity::class.java,
                        Bundle().apply {
                            putString("id", bean.goods_id.toString())
                            putString("isAnchorType", "0")
                        }
                    )
                }
            }
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_live_streaming_goods
}
