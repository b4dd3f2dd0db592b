/*
 * Binds recommended circle cards. Each card is a third of the screen width minus a side margin and
 * 1.4 times as tall as it is wide. Each card shows a cover image with a default fallback, the
 * circle name, and the follower count followed by the "people" string. Tapping a card opens
 * TipsCircleDetailActivity with circleType 1 and the circle's id.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.valnovo.live.ui.dynamic.entity.CircleRecomed
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class DynamicRecommendCircleChildAdapter : BaseAdapter<CircleRecomed, BaseAdapter.MyViewHolder>() {
    /**
     * Chooses the margin subtracted in the width calculation: 68dp when it equals 8, otherwise
     * 44dp.
     */
    var index=0
    /**
     * Ignores the supplied params and passes wrap-content width and height to BaseAdapter.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun onBaseBindViewHolder(position: Int, bean: CircleRecomed, viewHolder: BaseAdapter.MyViewHolder) {
        viewHolder.itemView.apply {
            val layoutParams = findViewById<ConstraintLayout>(R.id.cl_content).layoutParams
            // Example: a 1080px screen at density 3 gives a 44dp margin of 132px, so the width is
            // (1080 - 132) / 3 = 316 and the height is 442.
            layoutParams.width = (DensityUtils.getWidthInPx(context)-DensityUtils.dip2px(context,if (index==8) 68f else 44f)).toInt()/3
            layoutParams.height= (layoutParams.width*1.4).toInt()
            findViewById<ConstraintLayout>(R.id.cl_content).layoutParams=layoutParams
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context,
                bean.circle_cover_img,
                findViewById<ImageView>(R.id.img_circle_bg),
                R.mipmap.default_livr_mine
            )
            findViewById<TextView>(R.id.tv_circle_name).text = if (bean.circle_name.isNullOrEmpty()) "" else bean.circle_name
            // The count and the string are joined with no separator.
            findViewById<TextView>(R.id.tv_circle_user_number).text = "${bean.follow}${StringUtils.getString(R.string.people)}"
            findViewById<ConstraintLayout>(R.id.cl_content).setOnClickListener {
                context.startActivity(Intent(context, TipsCircleDetailActivity::class.java).apply {
                    putExtra("circleType",1)
                    putExtra("circleId",bean.circle_id)
                })
            }

        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_dynamic_recommend_circle_child
    }
}
