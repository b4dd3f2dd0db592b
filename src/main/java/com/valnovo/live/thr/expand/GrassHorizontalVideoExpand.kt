/*
 * Binds a feed item with a video into a square player, a header and a footer, and opens a
 * full-screen player activity when the video is tapped. onBindViewHolder sizes the player and
 * hands it to VideoPlayExpand. It then wires two taps: the video surface and VideoPlayExpand's
 * callback start FollowFullVideoActivity with a shared-element transition, while the whole row
 * hands grassVideoList to GrassVideoDataFormation. foldText, startPlay and updateVideoLikeUI act
 * on the base class's viewHolder. Each does so only when the given position equals
 * viewHolderPosition, so a call meant for another row is ignored.
 */
package com.valnovo.live.thr.expand

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.thr.utils.GrassVideoDataFormation
import com.valnovo.live.ui.activity.FollowFullVideoActivity
import com.valnovo.live.ui.dynamic.expand.VideoPlayExpand
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.star.baselibrary.entity.GetMsg
import kotlinx.android.synthetic.main.item_dynamic_horizontal_video.view.*

class GrassHorizontalVideoExpand : GrassBaseExpand<MyFouncs.ListDTO?>() {


  override fun viewHolder(view: View): RecyclerView.ViewHolder {
    return GrassHorizontalVideoViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, msg: MyFouncs.ListDTO?) {
    super.onBindViewHolder(holder, position, msg)
    if (holder is GrassHorizontalVideoViewHolder) {
      val view: View = holder.itemView
      val videoPlayExpand = VideoPlayExpand()
      val layoutParams: ViewGroup.LayoutParams = view.fl_video.getLayoutParams()
      // Width and height are both set to the screen width in pixels, so the player is a square
      // filling the row's width.
      val width = DensityUtils.getWidthInPx(view.context).toInt()
      layoutParams.width = width
      layoutParams.height = width
      view.fl_video.setLayoutParams(layoutParams)
      videoPlayExpand.recyclerItemNormalHolder(view.fl_video)
      msg?.let {
        // The callback launches the same full-screen screen as the surface tap below, with request
        // code 100 and the shared element named "player".
        videoPlayExpand.onBind(position, it) {
          val intent = Intent(view.context, FollowFullVideoActivity::class.java)
          intent.putExtra("videoUrl", it.video)
          intent.putExtra("coverUrl", it.cover_url)
          intent.putExtra("position", position)
          intent.putExtra("pageIndex", pageIndex)
          // The shared GSYVideoManager's current position is passed as seek, so the full-screen
          // player can resume where inline playback is.
          intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition())
          val activity: Activity = view.context as Activity

          val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity, view.fl_video, "player"
          )
          activity.startActivityForResult(intent, 100, option.toBundle())
        }
      }

      // Header fold toggles are routed back through foldText, which only updates this row if p
      // still matches viewHolderPosition.
      view.dv_dynamic_head_view.uiSetData(msg, position) { isOpen: Boolean, p: Int -> foldText(isOpen, p) }
      view.dv_dynamic_h_footer_view.uiSetData(msg, position, pageIndex)
      view.setOnClickListener {
        // The row tap proceeds only when isFastClick() returns true.
        if (RepeatClickUtil.isFastClick()) {
          // grassVideoList is converted to GetMsg.ListBean by a JSON round trip. Every entry then
          // gets this item's extend_already_live as mylive, or 0 when msg or the field is null.
          val json = GsonUtils.getInsatance().beanToJson(grassVideoList)
          val list: MutableList<GetMsg.ListBean> = GsonUtils.getInsatance().jsonToList(json, GetMsg.ListBean::class.java)
          for (listBean in list) {
            listBean.mylive = msg?.extend_already_live ?: 0
          }
          GrassVideoDataFormation.dataFormation(view.context, list, position)
        }
      }
      // Safe calls skip this listener when the layout lacks the player or its surface container.
      view.fl_video?.surface_container?.setOnClickListener {
        val intent = Intent(view.context, FollowFullVideoActivity::class.java)
        intent.putExtra("videoUrl", msg?.video)
        intent.putExtra("coverUrl", msg?.cover_url)
        intent.putExtra("position", position)
        intent.putExtra("pageIndex", pageIndex)
        intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
        val activity: Activity = view.context as Activity

        val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
          activity, view.fl_video, "player"
        )
        activity.startActivityForResult(intent, 100, option.toBundle())
      }
    }
  }

  override fun foldText(isOpen: Boolean, p: Int) {
    if (viewHolder is GrassHorizontalVideoViewHolder) {
      val holder: GrassHorizontalVideoViewHolder = viewHolder as GrassHorizontalVideoViewHolder
      val view: View = holder.itemView
      if (p == viewHolderPosition) {
        view.dv_dynamic_head_view.foldText(isOpen)
      }
    }
  }

  override fun startPlay(msg: MyFouncs.ListDTO?, p: Int, seek: Long) {
    if (viewHolderPosition == p) {
      if (viewHolder is GrassHorizontalVideoViewHolder) {
        val holder: GrassHorizontalVideoViewHolder = viewHolder as GrassHorizontalVideoViewHolder
        val view: View = holder.itemView

        if (msg != null) {
          // Returning while already playing keeps playback from restarting and the seek from being
          // applied again.
          if (view.fl_video.isInPlayingState()) return
          // The seek is set before startPlayLogic so that playback begins at that offset.
          view.fl_video.setSeekOnStart(seek)
          view.fl_video.startPlayLogic()
        }
      }
    }
  }

  override fun updateVideoLikeUI(num: Int, stats: Int, p: Int) {
    if (viewHolderPosition == p) {
      if (viewHolder is GrassHorizontalVideoViewHolder) {
        var holder: GrassHorizontalVideoViewHolder = viewHolder as GrassHorizontalVideoViewHolder
        var view: View = holder.itemView
        // The count is shown as given; stats 1 selects the liked icon, and any other value selects
        // the default icon.
        view.dv_dynamic_h_footer_view.findViewById<TextView>(R.id.tv_like).setText(num.toString())
        view.dv_dynamic_h_footer_view.findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
          if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
          0,
          0,
          0
        )
      }
    }
  }

  // Returns this row's player when the base viewHolder is a horizontal-video holder, otherwise
  // whatever the base class returns.
  override fun getVideoPlay(): StandardGSYVideoPlayer? {
    if (viewHolder is GrassHorizontalVideoViewHolder) {
      val holder: GrassHorizontalVideoViewHolder = viewHolder as GrassHorizontalVideoViewHolder
      return holder.itemView.fl_video
    }
    return super.getVideoPlay()
  }

  override fun getViewId(): Int {
    return R.layout.item_dynamic_horizontal_video
  }
}
