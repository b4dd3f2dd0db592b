/*
 * Binds video entries into grid cards showing a webp cover, a play-count label and a click target
 * that reports the position to onItemClickListener. When built with isNewUserCenter true, each
 * card gets a 4dp top margin on its frame and is resized to a third of the screen width. Its
 * height is then set from that width by a fixed ratio.
 */
package com.valnovo.live.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.entity.response.VideoInfo
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.util.SizeUtils

class ProductionAdapter(private val isNewUserCenter: Boolean) : BaseAdapter<VideoInfo, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.adapter_search_recommend_item
    }


    @SuppressLint("SetTextI18n")
    override fun onBaseBindViewHolder(position: Int, bean: VideoInfo, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {

            GlideUtil.getInstance().loadWebpDefaultCorner(
                context,
                bean.cover_url,
                findViewById<ImageView>(R.id.iv_cover)
            )

            // Shows play_sum followed by the playback string, for example 120 becomes "120" plus
            // that string.
            findViewById<TextView>(R.id.play_nums).text =
                "" + bean.play_sum + StringUtils.getString(R.string.playback)

            // Without the flag, the layout keeps its XML margins and size.
            if (isNewUserCenter) {
                val layoutParams = findViewById<FrameLayout>(R.id.fl).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = DensityUtils.dip2px(context, 4f)
                findViewById<FrameLayout>(R.id.fl).layoutParams = layoutParams

                val layoutParams1 = findViewById<ConstraintLayout>(R.id.cl_content).layoutParams
                // Inside this block the flag is true, so 40dp is subtracted. For example, if
                // getWidthInPx returns 1080 and 40dp converts to 120, each card is 960 / 3 = 320
                // wide.
                val width = (DensityUtils.getWidthInPx(context) - SizeUtils.dp2px(if (isNewUserCenter) 40f else 16f)) / 3
                layoutParams1.width = width.toInt()
                // Height is width times 1.5856353, truncated; a 320-wide card gets 507.
                layoutParams1.height = (width * 1.5856353f).toInt()
                findViewById<ConstraintLayout>(R.id.cl_content).layoutParams = layoutParams1
            }

            findViewById<ConstraintLayout>(R.id.cl_content).setOnClickListener {
                onItemClickListener?.onClick(position)
            }

        }
    }
}
