/*
 * Shows each AnchorAddGoodsBean as a row of item_anchor_add_goods with a cover image, a 1-based
 * rank, a price, a title that may carry a shop icon, and an explain button whose image follows
 * is_add. Tapping the explain button reports the row position and that button's id to
 * onItemClickListener. Tapping anywhere else on the row opens a detail screen, and shop_type
 * decides which one.
 */
package com.valnovo.live.ui.live.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity
import com.valnovo.live.ui.live.entity.AnchorAddGoodsBean
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil

class AnchorAddGoodsAdapter : BaseAdapter<AnchorAddGoodsBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_anchor_add_goods
    }

    override fun onBaseBindViewHolder(position: Int, bean: AnchorAddGoodsBean, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView
        GlideUtil.getInstance().loadUrlNoDefaultImg(
            view.context,
            bean.img,
            view.findViewById(R.id.img_content),
            R.mipmap.default_livr_mine
        )

        // position is zero-based, so the first row shows "1".
        view.findViewById<TextView>(R.id.tv_position).text = "${position + 1}"
        // A null or empty discount_price is shown as "0".
        view.findViewById<TextView>(R.id.tv_goods_money).text = if (bean.discount_price.isNullOrEmpty()) "0" else bean.discount_price

        // Picks the icon for a shop_type code, where "C" and "Z" share one icon and any other
        // code, including null, gives null.
        val resDrawableId: Int? = when (bean.shop_type) {
            "B" -> R.mipmap.icon_tianmao
            "J" -> R.mipmap.icon_jingdong
            "P" -> R.mipmap.icon_pingduoduo
            "C" -> R.mipmap.icon_taobao
            "Z" -> R.mipmap.icon_taobao
            else -> null
        }

        // With no icon the title is set as plain text, and null becomes empty; otherwise
        // TextSpannableUtil.addImage puts the title and the icon resource into the same TextView.
        if (resDrawableId == null) {
            view.findViewById<TextView>(R.id.tv_goods_name).text = if (bean.title.isNullOrEmpty()) "" else bean.title
        } else {
            TextSpannableUtil.addImage(bean.title, view.findViewById(R.id.tv_goods_name), resDrawableId)
        }

        // is_add equal to 0 picks one image, and any other value picks the other.
        view.findViewById<ImageView>(R.id.img_explain).setImageResource(if (bean.is_add == 0) R.mipmap.btn_image_normal_jj else R.mipmap.image_normal_ytj)

        view.findViewById<ImageView>(R.id.img_explain).setOnClickListener {
            // The view id goes along with the position, so a listener shared by several views can
            // tell which one was tapped.
            onItemClickListener?.onClick(position, R.id.img_explain)
        }

        view.setOnClickListener {
            // Only "Z" items open MainGoodsDetailActivity, with goods_id put directly as the
            // "sku_id" extra; every other type sends goods_id as a string "id" and isAnchorType
            // "0" through the base adapter's startActivity.
            if (bean.shop_type == "Z") {
                val intent = Intent(it.context, MainGoodsDetailActivity::class.java)
                intent.putExtra("sku_id", bean.goods_id)
                it.context.startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putString("id", bean.goods_id.toString())
                bundle.putString("isAnchorType", "0")
                startActivity(LiveProductDetailActivity::class.java, bundle)
            }
        }
    }
}
