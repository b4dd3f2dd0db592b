/*
 * Shows gifts with an image, a name and an xN count. Each item is sized to a third of the usable
 * screen width with a fixed aspect ratio, and gifts whose count is zero are dimmed to half
 * opacity.
 */
package com.valnovo.live.ui.set.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.set.entity.Gift
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class MyGiftRankAdapter : BaseAdapter<Gift, BaseAdapter.MyViewHolder>() {
    /**
     * The incoming params are ignored, and super always receives new WRAP_CONTENT by WRAP_CONTENT
     * params.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun onBaseBindViewHolder(position: Int, bean: Gift, viewHolder: BaseAdapter.MyViewHolder) {
        val itemView = viewHolder.itemView
        var lp = itemView.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams
        // Width is the screen width in pixels minus 70dp in pixels, split three ways, and height
        // keeps a 102:149 ratio. With 1080 and 210, that gives 870 / 3 = 290 wide and 290 * 149 /
        // 102 = 423 tall after integer division.
        lp.width = (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(itemView.context, 70F)).toInt() / 3
        lp.height = (lp.width * 149) / 102
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams = lp

        GlideUtil.getInstance().loadUrlDefaultImg(itemView.context, bean.picture_url,
                itemView.findViewById(R.id.img_gift), R.mipmap.default_livr_mine)
        itemView.findViewById<TextView>(R.id.tv_gift_name).text = if (bean.name.isNullOrEmpty()) "" else bean.name
        itemView.findViewById<TextView>(R.id.tv_gift_number).text = "x${bean.num}"
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).alpha = if (bean.num == 0) 0.5F else 1F
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_my_gift_rank

}
