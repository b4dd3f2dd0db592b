/*
 * Binds a dynamic-feed row that shows a horizontal video. It sizes the player frame, fills the
 * header and footer views, and sends taps to a full-screen video activity or to the detail
 * activity. Every launch passes the shared GSYVideoManager's current playback position as "seek".
 * Later calls act through the viewHolder and viewHolderPosition kept by the base class. Each does
 * nothing unless that holder is a DynamicHorizontalVideoViewHolder, and three of them also need
 * the given position to match.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.activity.FollowFullVideoActivity
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.android.synthetic.main.item_dynamic_horizontal_video.view.*

class DynamicHorizontalVideoExpand : DynamicBaseExpand() {

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one, so render_type 2 gives 4. If the bean, msgdetail
        // or render_type is null, the result is 5.
        return bean?.msgdetail?.render_type?.plus(1) ?: 5
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicHorizontalVideoViewHolder(view)
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_horizontal_video
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(holder, position, bean)
        // Rows held by any other holder type are skipped, because the synthetic view lookups below
        // need this layout.
        if (holder !is DynamicHorizontalVideoViewHolder) return
        val itemView = holder.itemView
        val videoExpand = VideoPlayExpand()
        itemView.fl_video.apply {
            val lp = layoutParams
            // The width is the screen width minus 119dp. For example, 1080px at density 3 gives
            // 1080 - 357 = 723px, and the height is then 60% of that, truncated to 433px.
            lp.width = (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(itemView.context, 119f)).toInt()
            lp.height = (lp.width * 0.6).toInt()
            layoutParams = lp
        }

        // The player frame is prepared before onBind. The lambda passed to onBind opens the
        // full-screen activity with request code 100 and a shared-element transition named
        // "player" on fl_video.
        videoExpand.recyclerItemNormalHolder(itemView.fl_video)
        bean?.msgdetail?.let { msgdetail ->
            videoExpand.onBind(msgdetail.position, msgdetail) {
                val intent = Intent(itemView.context, FollowFullVideoActivity::class.java)
                intent.putExtra("videoUrl", msgdetail.video)
                intent.putExtra("coverUrl", msgdetail.cover_url)
                intent.putExtra("position", position)
                intent.putExtra("pageIndex", pageIndex)
                intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    itemView.context as Activity,
                    itemView.fl_video,
                    "player"
                )
                (itemView.context as Activity).startActivityForResult(
                    intent,
                    100,
                    option.toBundle()
                )
            }
        }
        // The header's fold callback goes to bean.expand.foldText, which only changes a header
        // whose position matches viewHolderPosition.
        itemView.dv_dynamic_head_view.uiSetData(bean?.msgdetail, position) { isOpen, position ->
            bean?.expand?.foldText(isOpen, position)
        }
        itemView.dv_dynamic_h_footer_view.uiSetData(bean?.msgdetail, position, pageIndex)
        itemView.setOnClickListener {
            // The detail screen opens only when isFastClick() returns true. A null bean sends id
            // 0.
            if (RepeatClickUtil.isFastClick()) {
                val bundle = Bundle()
                bundle.putInt("id", bean?.fcmid ?: 0)
                bundle.putInt("adapterPosition", position)
                bundle.putInt("pageIndex", pageIndex)
                bundle.putLong("seek", GSYVideoManager.instance().currentPosition)
                startActivity(DynamicDetailActivity::class.java, bundle)
            }
        }
        // Tapping the video surface launches the same full-screen intent, but it reads the video
        // and cover URLs from the bean at tap time.
        itemView.fl_video?.surface_container?.setOnClickListener {
            val intent = Intent(itemView.context, FollowFullVideoActivity::class.java)
            intent.putExtra("videoUrl", bean?.msgdetail?.video)
            intent.putExtra("coverUrl", bean?.msgdetail?.cover_url)
            intent.putExtra("position", position)
            intent.putExtra("pageIndex", pageIndex)
            intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                itemView.context as Activity,
                itemView.fl_video,
                "player"
            )
            (itemView.context as Activity).startActivityForResult(
                intent,
                100,
                option.toBundle()
            )
        }

    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val holder = viewHolder
        if (holder !is DynamicHorizontalVideoViewHolder) return
        val itemView = holder.itemView
        // Only the header of the bound position is folded or unfolded.
        if (position == viewHolderPosition) {
            itemView.dv_dynamic_head_view.foldText(isOpen)
        }
    }

    override fun startPlay(bean: Msgdetail?, position: Int, seek: Long) {
        val holder = viewHolder
        if (viewHolderPosition != position || holder !is DynamicHorizontalVideoViewHolder) return
        val itemView = holder.itemView
        if (bean != null) {
            // A player that is already playing is left alone. Otherwise the seek is set before
            // startPlayLogic so that playback begins there.
            if (itemView.fl_video.isInPlayingState()) return
            itemView.fl_video.setSeekOnStart(seek)
            itemView.fl_video.startPlayLogic()
        }
    }

    override fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {
        val holder = viewHolder
        if (viewHolderPosition != position || holder !is DynamicHorizontalVideoViewHolder) return
        val itemView = holder.itemView
        // The like count is written to tv_like. Stats 1 shows the filled icon, and any other value
        // shows the default icon.
        itemView.dv_dynamic_h_footer_view.findViewById<TextView>(R.id.tv_like).text = num.toString()
        itemView.dv_dynamic_h_footer_view.findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
            0,
            0,
            0
        )
    }

    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        val holder = viewHolder
        // Other holder types fall back to the base class result.
        if (holder !is DynamicHorizontalVideoViewHolder) return super.getVideoPlay()
        val itemView = holder.itemView
        return itemView.fl_video
    }
}
