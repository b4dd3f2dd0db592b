/*
 * Binds one shop-window goods row per item. A shop-type code picks an icon that is passed to
 * TextSpannableUtil with the title, and the cover, sales count, price and selection state are then
 * filled in. Taps on the select, top and refresh icons go to onItemClickListener with the item
 * position and the view id, and the listener makes any list changes. The isTopVisible flag and
 * each item's isUpdated flag are read only during binding, so they affect a row when it is next
 * bound.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.utils.AnimatorUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil

class GoodsShopWindowManagementAdapter : BaseAdapter<GoodsShopWindowItemBean, BaseAdapter.MyViewHolder>() {

    /**
     * This is read on every bind, so setting it alone changes no row already on screen.
     */
    var isTopVisible = true

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_goods_management
    }

    override fun onBaseBindViewHolder(position: Int, itemBean: GoodsShopWindowItemBean, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView
        // A null shop_type becomes "" and, like any unknown code, gives 0; "C" and "Z" share one
        // icon.
        val iconRes=when(itemBean.shop_type ?:""){
            "C"->R.mipmap.icon_taobao
            "Z"->R.mipmap.icon_taobao
            "B"->R.mipmap.icon_tianmao
            "P"->R.mipmap.icon_pingduoduo
            "J"->R.mipmap.icon_jingdong
            else->0
        }
        TextSpannableUtil.addImage(itemBean.title, view.findViewById(R.id.tv_goods_name), iconRes)

        // The icon stays hidden for the first row even when isTopVisible is true; with positions
        // 0, 1 and 2, only 1 and 2 show it.
        view.findViewById<ImageView>(R.id.img_top).visibility =
                if (isTopVisible && position != 0) View.VISIBLE else View.GONE
        GlideUtil.getInstance().loadUrlNoDefaultImg(
                view.context,
                itemBean.img,
                view.findViewById(R.id.img_cover),
                R.mipmap.default_square
        )
        view.findViewById<TextView>(R.id.tv_viewers).text =
                if (itemBean.volume != null) "销售量${itemBean.volume}" else "销售量0"
        view.findViewById<TextView>(R.id.tv_make_money).text =
                if (itemBean.price.isNullOrEmpty()) "0" else itemBean.price
        view.findViewById<ImageView>(R.id.img_select).isSelected = itemBean.isSelect

        view.findViewById<ImageView>(R.id.img_select).setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_select)
        }
        view.findViewById<ImageView>(R.id.img_top).setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_top)
        }
        view.findViewById<ImageView>(R.id.img_refresh)?.setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_refresh)
        }

        // This acts once: the flag is cleared before the spin, so a later rebind of the same item
        // does not animate again.
        if (itemBean.isUpdated) {
            itemBean.isUpdated = false
            view.findViewById<ImageView>(R.id.img_refresh).let { AnimatorUtil.spinView(it) }
        }

    }


}
