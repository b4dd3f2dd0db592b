/*
 * Binds followed goods into cards whose width comes from the screen width, showing the first goods
 * image, the name and the shop name. A tap opens the goods detail screen with the sku_id.
 */
package com.valnovo.live.thr.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.ui.activity.MainGoodsDetailActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class GrassGoodsFollowAdapter : BaseAdapter<MyFouncs.SystemBean.GoodsmsgBean, BaseAdapter.MyViewHolder>() {

    /**
     * The incoming params are ignored; the base class always gets wrap_content for both
     * dimensions.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
       return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun onBaseBindViewHolder(position: Int, bean: MyFouncs.SystemBean.GoodsmsgBean, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView
        val layoutParams = view.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams
        // Width is screen width minus 24dp, scaled by 334/350 with integer division, e.g. (1080 -
        // 72) * 334 / 350 = 961.
        layoutParams.width = (DensityUtils.getWidthInPx(view.context)- DensityUtils.dip2px(view.context,24f)).toInt()* 334/ 350
        view.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams = layoutParams
        // goods_image holds comma-separated URLs; only the first is shown.
        bean.goods_image.split(",").let {
            if (it != null) {
                GlideUtil.getInstance().loadUrlDefaultImg(view.context, it[0], view.findViewById<ImageView>(R.id.img_goods_avatar), R.mipmap.image_placeholder_long_2)
            }
        }
        // A missing name or shop name shows as empty text.
        view.findViewById<TextView>(R.id.tv_goods_name).text = bean.goods_name?:""
        view.findViewById<TextView>(R.id.tv_goods_shop_name).text = bean.shopname?:""
        view.setOnClickListener {
            val intent = Intent(view.context, MainGoodsDetailActivity::class.java)
            intent.putExtra("sku_id", bean.sku_id)
            view.context.startActivity(intent)
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_grass_goods_follow

}
