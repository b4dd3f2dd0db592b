/*
 * Binds one vertical video row in the dynamic feed: it sizes the video frame to the screen, fills
 * the head and footer views, and hooks the row and the video surface to the detail page and a
 * full-screen player. Both launches pass the player's current playback position as "seek" so the
 * next screen can resume from it. The later callbacks (fold text, start play, like count, get
 * player) only act when the holder stored by the base class is this row type. Except for
 * getVideoPlay, they also need the given position to equal the stored viewHolderPosition, so calls
 * meant for other rows are ignored.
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
import kotlinx.android.synthetic.main.item_dynamic_vertical_video.view.*

class DynamicVerticalVideoExpand : DynamicBaseExpand() {

    override fun getViewId(): Int {
        return R.layout.item_dynamic_vertical_video
    }

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // A missing msgdetail or render_type counts as 3, giving view type 4; render_type 2 gives
        // 3.
        return (bean?.msgdetail?.render_type ?: 3) + 1
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicVerticalVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        // Other holder types get only the base binding.
        if (holder !is DynamicVerticalVideoViewHolder) return

        val expand = VideoPlayExpand()
        val itemView = holder.itemView
        // The frame is 42.4% of the screen width and 1.24 times as tall: on a 1080 px screen that
        // is 457 by 566 px after truncation.
        val layoutParams = itemView.fl_video.layoutParams
        layoutParams.width = (DensityUtils.getWidthInPx(itemView.context) * 0.424).toInt()
        layoutParams.height = (layoutParams.width * 1.24).toInt()
        itemView.fl_video.layoutParams = layoutParams
        itemView.dv_dynamic_footer_view.uiSetData(bean?.msgdetail, position, pageIndex)
        // The fold toggle is sent to the item's own expand, whose foldText only acts if that
        // position is still the one it holds.
        itemView.dv_dynamic_head_view.uiSetData(bean?.msgdetail, position) { isOpen: Boolean, position1: Int ->
            bean?.expand?.foldText(isOpen, position1)
        }
        // A new VideoPlayExpand is made on each bind and attached to this row's player before
        // onBind is called.
        expand.recyclerItemNormalHolder(itemView.fl_video)
        // With no msgdetail the player is not bound and gets no full-screen callback.
        bean?.msgdetail?.let { msgdetail ->
            expand.onBind(msgdetail.position, msgdetail) {
                val intent = Intent(itemView.context, FollowFullVideoActivity::class.java)
                intent.putExtra("videoUrl", msgdetail.video)
                intent.putExtra("coverUrl", msgdetail.cover_url)
                intent.putExtra("position", position)
                intent.putExtra("pageIndex", pageIndex)
                intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                // The "player" name ties the frame to the full-screen screen for the
                // shared-element transition, and result code 100 lets the caller handle the
                // return.
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as Activity, itemView.fl_video, "player")
                (itemView.context as Activity).startActivityForResult(intent, 100, optionsCompat.toBundle())
            }
        }

        itemView.setOnClickListener {
            onItemClick(bean, position, this@DynamicVerticalVideoExpand, it)
        }
        itemView.fl_video?.surface_container?.setOnClickListener {
            onSurfaceClick(itemView, bean, position, this@DynamicVerticalVideoExpand, it)
        }
    }

    private fun onItemClick(data: DynamicData?, position: Int, expand: DynamicVerticalVideoExpand, v: View) {
        // The detail page opens only when isFastClick() returns true.
        if (RepeatClickUtil.isFastClick()) {
            //跳转到详情页面
            val bundle = Bundle()
            // A missing fcmid sends id 0.
            bundle.putInt("id", data?.fcmid ?: 0)
            bundle.putInt("adapterPosition", position)
            bundle.putInt("pageIndex", expand.pageIndex)
            bundle.putLong("seek", GSYVideoManager.instance().currentPosition)
            expand.startActivity(DynamicDetailActivity::class.java, bundle)
        }
    }

    // Same launch as the bind callback, but a null msgdetail leaves the URL extras null instead of
    // skipping the launch.
    private fun onSurfaceClick(itemView: View, data: DynamicData?, position: Int, expand: DynamicVerticalVideoExpand, v: View) {
        val intent = Intent(itemView.context, FollowFullVideoActivity::class.java)
        intent.putExtra("videoUrl", data?.msgdetail?.video)
        intent.putExtra("coverUrl", data?.msgdetail?.cover_url)
        intent.putExtra("position", position)
        intent.putExtra("pageIndex", expand.pageIndex)
        intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as Activity, itemView.fl_video, "player")
        (itemView.context as Activity).startActivityForResult(intent, 100, optionsCompat.toBundle())
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicVerticalVideoViewHolder) {
            val itemView = (viewHolder as DynamicVerticalVideoViewHolder).itemView
            if (position == viewHolderPosition) {
                itemView.dv_dynamic_head_view.foldText(isOpen)
            }
        }
    }

    override fun startPlay(bean: Msgdetail?, position: Int, seek: Long) {
        if (viewHolderPosition == position && viewHolder is DynamicVerticalVideoViewHolder) {
            val itemView = (viewHolder as DynamicVerticalVideoViewHolder).itemView
            bean?.let {
                // A player that is already playing is left alone, so it is not restarted or moved
                // back to seek.
                if (itemView.fl_video.isInPlayingState) return
                // The seek is set before startPlayLogic so playback begins at that offset.
                itemView.fl_video.setSeekOnStart(seek)
                itemView.fl_video.startPlayLogic()
            }
        }
    }

    override fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {
        if (viewHolderPosition == position && viewHolder is DynamicVerticalVideoViewHolder) {
            val itemView = (viewHolder as DynamicVerticalVideoViewHolder).itemView
            val tvLikeNum = itemView.dv_dynamic_footer_view.findViewById<TextView>(R.id.tv_like)
            tvLikeNum.text = num.toString()
            // Only stats 1 shows the liked icon; any other value shows the default one.
            tvLikeNum.setCompoundDrawablesRelativeWithIntrinsicBounds(if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default, 0, 0, 0)
        }
    }

    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        if (viewHolder is DynamicVerticalVideoViewHolder) {
            return (viewHolder as DynamicVerticalVideoViewHolder).itemView.fl_video
        }
        // Falls back to the base result when the stored holder is not this row type.
        return super.getVideoPlay()
    }
}
