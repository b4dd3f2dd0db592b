/*
 * Binds first-charge gift cells whose size depends on how many gifts the whole list holds, not on
 * each item's position. Up to three gifts get larger cells and icons with the spacer views hidden;
 * more than three get smaller cells with the spacers shown. Each cell shows the gift image, its
 * name and a count line chosen by gift type.
 */
package com.valnovo.live.ui.other.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.other.entity.Gift
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class FirstChargeAdapter : BaseAdapter<Gift, BaseAdapter.MyViewHolder>() {

    /**
     * Ignores the given params and always passes wrap-content width and height to the base class.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    @SuppressLint("SetTextI18n")
    override fun onBaseBindViewHolder(position: Int, bean: Gift, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            val layoutParams = findViewById<ConstraintLayout>(R.id.layout_item).layoutParams

            val dip2px = DensityUtils.dip2px(context, (if (itemCount > 3) 124 else 84).toFloat())
            // Example at 1080 px wide with dip2px giving 252 px for 84 dp: (864 - 252) / 3 = 204
            // px wide, and 204 * 78 / 62 gives 256 px tall; with 124 dp as 372 px the width is 164
            // and the height 164 * 96 / 76 = 207.
            layoutParams.width = ((DensityUtils.getWidthInPx(context) * 0.8 - dip2px).toInt()) / 3
            layoutParams.height = if (itemCount <= 3) (layoutParams.width * 78) / 62 else (layoutParams.width * 96) / 76
            findViewById<ConstraintLayout>(R.id.layout_item).layoutParams = layoutParams

            findViewById<View>(R.id.view_space).visibility = if (itemCount > 3) View.VISIBLE else View.GONE
            findViewById<View>(R.id.view_space_1).visibility = if (itemCount > 3) View.VISIBLE else View.GONE
            val layoutParamsGift = findViewById<ImageView>(R.id.img_gift).layoutParams
            layoutParamsGift.width = DensityUtils.dip2px(context, (if (itemCount <= 3) 55 else 44).toFloat())
            layoutParamsGift.height = layoutParamsGift.width
            findViewById<ImageView>(R.id.img_gift).layoutParams = layoutParamsGift
            GlideUtil.getInstance().loadUrlDefaultImg(context, bean.img, findViewById<ImageView>(R.id.img_gift), R.mipmap.default_livr_mine)
            findViewById<TextView>(R.id.tv_gift_name).text = if (bean.gift_name.isNullOrEmpty()) "" else bean.gift_name
            // Types 1, 2 and 3 read giftnum, coin and carnum; type 2 takes its unit from the
            // app_recharge_unit property, and any other type leaves the count text unchanged.
            when (bean.type) {
                1 -> findViewById<TextView>(R.id.tv_gift_number).text = "x" + bean.giftnum + "个"
                2 -> findViewById<TextView>(R.id.tv_gift_number).text = "x" + bean.coin + MyApplication.getInstance().getProperty("app_recharge_unit")
                3 -> findViewById<TextView>(R.id.tv_gift_number).text = "x" + bean.carnum + "辆"
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_first_chager
    }
}
