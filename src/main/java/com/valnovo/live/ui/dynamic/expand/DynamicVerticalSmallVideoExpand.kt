/*
 * Binds a feed row that shows a vertical short video: it sizes the player box from the screen
 * width, fills the header and footer views, and wires taps to the detail screen or to the
 * full-screen video list. Later calls act on the inherited viewHolder only when it is a
 * DynamicVerticalSmallVideoViewHolder. All of them except getVideoPlay also require
 * viewHolderPosition to equal the given position, so a row that was rebound elsewhere is left
 * untouched.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.entity.response.VideoInfo
import com.valnovo.live.ui.activity.VideoListScrollActivity
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.android.synthetic.main.item_dynamic_vertical_video.view.*

class DynamicVerticalSmallVideoExpand : DynamicBaseExpand() {
    // The type is render_type + 1 when msgdetail exists, so render_type 3 gives 4. With no bean or
    // no msgdetail it falls back to 21.
    override fun getViewType(position: Int, bean: DynamicData?) = if (bean?.msgdetail != null) bean.msgdetail!!.render_type + 1 else 21

    override fun viewHolder(view: View): RecyclerView.ViewHolder = DynamicVerticalSmallVideoViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicVerticalSmallVideoViewHolder) {
            holder.itemView.apply {
                val expand = VideoPlayExpand()
                // Video box: 42.4% of the screen width, 1.24 times as high as wide
                fl_video.layoutParams.apply {
                    // On a 1080 px wide screen this gives 457 px wide (from 457.92) and 566 px
                    // tall (from 566.68).
                    width = (DensityUtils.getWidthInPx(context) * 0.424).toInt()
                    height = (width * 1.24).toInt()
                    // The params are assigned back so the view is laid out again at the new size.
                    fl_video.layoutParams = this
                }
                dv_dynamic_footer_view.uiSetData(bean?.msgdetail, position, pageIndex)
                // Fold toggles go through the bean's own expand, which changes the header only if
                // it still holds this position.
                dv_dynamic_head_view.uiSetData(bean?.msgdetail, position) { isOpen, index -> bean?.expand?.foldText(isOpen, index) }
                expand.recyclerItemNormalHolder(fl_video)
                // The play callback opens the list screen with a one-item list holding
                // small_video, or an empty list if it is null, starting at index 0.
                expand.run { bean?.msgdetail?.run { onBind(this.position, this) { holder.itemView.context.startActivity(Intent(holder.itemView.context, VideoListScrollActivity::class.java).apply { putParcelableArrayListExtra("videoinfolist", arrayListOf<VideoInfo>().apply { small_video?.let { add(it) } }); putExtra("pos", 0); putExtra("from", 12) }) } } }
                // The detail screen opens only when isFastClick returns true. It gets the player's
                // current position as the seek offset, and fcmid falls back to 0.
                setOnClickListener { if (RepeatClickUtil.isFastClick()) startActivity(DynamicDetailActivity::class.java, Bundle().apply { putInt("id", bean?.fcmid ?: 0); putInt("adapterPosition", position);putInt("pageIndex",pageIndex);putLong("seek", GSYVideoManager.instance().currentPosition)   }) }
                // A tap on the video surface opens the same list screen as the play callback.
                fl_video?.surface_container?.setOnClickListener { context.startActivity(Intent(context, VideoListScrollActivity::class.java).apply { putParcelableArrayListExtra("videoinfolist", arrayListOf<VideoInfo>().apply { bean?.msgdetail?.small_video?.let { add(it) } }); putExtra("pos", 0); putExtra("from", 12) }) }
            }
        }
    }

    override fun startPlay(bean: Msgdetail?, position: Int, seek: Long) {
        // If the player is already playing it returns early, so it does not restart. Otherwise it
        // seeks to seek before starting.
        if (viewHolderPosition == position && viewHolder is DynamicVerticalSmallVideoViewHolder) (viewHolder as DynamicVerticalSmallVideoViewHolder).itemView.apply { bean?.run { if (fl_video.isInPlayingState) return else fl_video.run { setSeekOnStart(seek);startPlayLogic() } } }
    }

    override fun getViewId(): Int = R.layout.item_dynamic_vertical_video

    override fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {
        // A stats value of 1 shows the liked icon, and any other value shows the default icon.
        if (viewHolderPosition == position && viewHolder is DynamicVerticalSmallVideoViewHolder) (viewHolder as DynamicVerticalSmallVideoViewHolder).itemView.apply { dv_dynamic_footer_view.findViewById<TextView>(R.id.tv_like).apply { text = num.toString();setCompoundDrawablesRelativeWithIntrinsicBounds(if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default, 0, 0, 0) } }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicVerticalSmallVideoViewHolder) (viewHolder as DynamicVerticalSmallVideoViewHolder).itemView.run { if (position == viewHolderPosition) dv_dynamic_head_view.foldText(isOpen) }
    }

    // No position check is made here, and a holder of another type defers to super.
    override fun getVideoPlay(): StandardGSYVideoPlayer? = if (viewHolder is DynamicVerticalSmallVideoViewHolder) (viewHolder as DynamicVerticalSmallVideoViewHolder).itemView.fl_video else super.getVideoPlay()
}
