/*
 * Binds coupon cards. The amount and the threshold go through numberFormation, the validity dates
 * come from timestamps in seconds, and the scope label and claim icon follow goods_type and
 * fetched. A claim tap on a coupon already fetched shows a toast here, and any other claim tap
 * goes to onItemClickListener with the claim view id.
 */
package com.valnovo.live.ui.live.adapter

import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.entity.GoodsCouponModel
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.util.TimeUtils
import java.text.DecimalFormat

class LiveProductsCouponAdapter : BaseAdapter<GoodsCouponModel.GoodsCouponDataModel, BaseAdapter.MyViewHolder>() {
    /**
     * The incoming lp is ignored, and new wrap-content params are passed to the base
     * implementation instead.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_shop_live_coupon
    }

    override fun onBaseBindViewHolder(position: Int, bean: GoodsCouponModel.GoodsCouponDataModel, viewHolder: MyViewHolder) {
        val view = viewHolder.itemView

        // Only the last card shows the trailing spacer; with 3 items, only position 2 does.
        view.findViewById<View>(R.id.view_space).visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE

        view.findViewById<ImageView>(R.id.img_collar_roll).setOnClickListener {
            if (bean.fetched == 1) {
                MyToast.show(view.context, "券已领取!")
            } else {
                onItemClickListener?.onClick(position, R.id.img_collar_roll)
            }
        }
        view.findViewById<TextView>(R.id.tv_money).text = "¥${numberFormation.invoke(bean.money ?: "0")}"
        view.findViewById<TextView>(R.id.tv_full_reduction).text = "满${numberFormation.invoke(bean.at_least)}使用"
        // Types 2 and 3 show a range from the day of receipt to end_time, and any other type shows
        // start_time to end_time. The times are in seconds, hence the factor 1000L.
        if (bean.validity_type == 2 || bean.validity_type == 3) {
            view.findViewById<TextView>(R.id.tv_tv_full_reduction_time).text =
                    "领取日起-${TimeUtils.millis2String(bean.end_time * 1000L, "yyyy.MM.dd")}"
        } else {
            view.findViewById<TextView>(R.id.tv_tv_full_reduction_time).text =
                    "${TimeUtils.millis2String(bean.start_time * 1000L, "yyyy.MM.dd")}-${TimeUtils.millis2String(bean.end_time * 1000L, "yyyy.MM.dd")}"
        }

        view.findViewById<TextView>(R.id.tv_coupon_range).text = "(${
        when (bean.goods_type) {
            1 -> "全店可用"
            2 -> "部分可用"
            else -> "指定可用"}
        })"
        // fetched 1 shows the received icon and 0 the claim icon; any other value passes resource
        // id 0.
        view.findViewById<ImageView>(R.id.img_collar_roll).setImageResource(
                when (bean.fetched) {
                    1 -> R.mipmap.icon_receive_received_big
                    0 -> R.mipmap.icon_receive_coupon_big
                    else -> 0
                }
        )

    }

}

val numberFormation = { content: String ->
    val df = DecimalFormat("#.##")
    df.format(content.toDouble())
}
