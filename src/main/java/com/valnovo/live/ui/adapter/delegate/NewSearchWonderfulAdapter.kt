/*
 * Binds each VideoInfo into a grid cell. It shows the description, loads the cover through
 * GlideUtil.loadWebp and sizes the cover frame so three cells fit across the screen. Tapping a
 * cell opens VideoListScrollActivity with a copy of the whole list and the index of the tapped
 * item.
 */
package com.valnovo.live.ui.adapter.delegate

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.entity.response.VideoInfo
import com.valnovo.live.ui.activity.VideoListScrollActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.util.ScreenUtils
import com.star.baselibrary.util.SizeUtils

class NewSearchWonderfulAdapter : BaseAdapter<VideoInfo, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.adapter_wonderful_item
    }


    override fun onBaseBindViewHolder(position: Int, bean: VideoInfo, viewHolder: MyViewHolder) {
        viewHolder.itemView.let { view ->
            view.findViewById<TextView>(R.id.tv_desc).text = bean.describe
            GlideUtil.getInstance()
                .loadWebp(view.context, bean.cover_url, view.findViewById(R.id.iv_cover))
            view.setOnClickListener {
                var intent = Intent(view.context, VideoListScrollActivity::class.java)

                // putParcelableArrayListExtra needs an ArrayList, so the adapter's items are
                // copied into one; the position passed with it is the index captured when this
                // cell was bound.
                val data = ArrayList<VideoInfo>()
                data.addAll(list)
                intent.putParcelableArrayListExtra("videoinfolist", data)
                intent.putExtra("pos", position)
                view.context.startActivity(intent)
            }

            val fl = view.findViewById<FrameLayout>(R.id.fl)

            // three columns, cover ratio 181:287
            var layoutParams = (fl.layoutParams as ConstraintLayout.LayoutParams)
            // Each cell takes a third of the screen width after 30dp is removed. For example, a
            // 1080px screen at 3x density loses 90px, and (1080 - 90) / 3 gives 330px.
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 3
            // 181f makes this a float division. A 330px width gives 330 × 287 / 181 ≈ 523.26,
            // which truncates to 523px.
            layoutParams.height = (layoutParams.width * (287 / 181f)).toInt()

            fl.layoutParams = layoutParams
        }

    }

}
