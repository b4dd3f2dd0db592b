/*
 * Builds and fills the detail card for a landscape video post. getView inflates the layout and
 * creates the VideoPlayExpand helper; both must exist before updatedUiData, which sizes the
 * player, binds the head and footer, attaches the player to the helper and starts playback. Two
 * paths, the helper's callback and a tap on the player surface, open FollowFullVideoActivity with
 * a shared-element transition named "player" and request code 100. That activity gets the video,
 * cover, position and the playback position read from GSYVideoManager. startPlay restarts playback
 * at a given position, and the footer methods refresh likes and comment counts.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import com.valnovo.live.R
import com.valnovo.live.gsyvideoplayer.video.DynamicPlayVideo
import com.valnovo.live.ui.activity.FollowFullVideoActivity
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 横屏视频动态
 */
class DynamicDetailHorizontalVideoExpand : DynamicDetailBaseExpand<Msgdetail>() {
    /**
     * Null until getView runs; each later method does nothing while it is null.
     */
    private var view: View? = null
    //视频
    private var videoExpand: VideoPlayExpand? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_horizontal_video, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A fresh helper is made on every getView call, so a rebuilt view never reuses a helper
        // bound to an older player.
        videoExpand = VideoPlayExpand()
        super.getView(context)
        return view
    }

    override fun updatedUiData(t: Msgdetail?) {
        super.updatedUiData(t)
        view?.apply {
            // Nothing is bound when the post is null; inside, video, cover_url, position and seek
            // are read from the post itself.
            t?.apply {
                //视频
                findViewById<DynamicPlayVideo>(R.id.fl_video).let {
                    val params = it.layoutParams
                    // Player width is the screen width minus dip2px of 119. If the screen is 1080
                    // px and dip2px returns 357, the width is 723.
                    val widthPx = DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 119F)

                    params.width = widthPx.toInt()
                    // Height is 60% of the width, truncated: a width of 723 gives 433.8, which
                    // becomes 433.
                    params.height = (params.width * 0.60).toInt()
                    findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = params
                }
                //头部
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(t, 0) { isFold, listText ->
                    findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFold)
                }
                //底部
                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).uiSetData(t, t.position, index)
                //视频加载
                videoExpand?.recyclerItemNormalHolder(findViewById<DynamicPlayVideo>(R.id.fl_video))

                // The callback builds the same intent as the surface click listener below, so both
                // paths open the full-screen player the same way.
                videoExpand?.onBind(0, t) {
                    // The context here must be an Activity, since it is cast to one for the
                    // transition and for startActivityForResult.
                    val intent = Intent(context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", this.video)
                    intent.putExtra("coverUrl", this.cover_url)
                    intent.putExtra("position", this.position)
                    // This is the position currently reported by the shared GSYVideoManager
                    // instance, not the post's stored seek.
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    //转场动画
                    val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, findViewById<DynamicPlayVideo>(R.id.fl_video), "player")

                    (context as Activity).startActivityForResult(intent, 100, compat.toBundle())
                }

                //设置播放seek
                findViewById<DynamicPlayVideo>(R.id.fl_video).seekOnStart = seek
                //开始播放
                findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()

                // The safe calls skip the listener when the player or its surface container is
                // missing.
                findViewById<DynamicPlayVideo>(R.id.fl_video)?.surface_container?.setOnClickListener {
                    val intent = Intent(context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", this.video)
                    intent.putExtra("coverUrl", this.cover_url)
                    intent.putExtra("position", this.position)
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    //转场动画
                    val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, findViewById<DynamicPlayVideo>(R.id.fl_video), "player")

                    (context as Activity).startActivityForResult(intent, 100, compat.toBundle())
                }
            }
        }
    }

    override fun updateLikeView() {
        view?.apply {
            // This card's footer uses dv_dynamic_h_footer_view; its like state is refreshed
            // through a safe call.
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view)?.updateLike(t)
        }
    }

    /**
     * Forwards the list to the footer, which decides whether the comment count is shown.
     */
    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view)?.updateCommentNumberVisible(list)
        }
    }

    /**
     * Sets the footer's comment count directly to the given number.
     */
    override fun updateCommentNumber(number: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view)?.updateCommentNumber(number)
        }
    }

    /**
     * seekOnStart is set before startPlayLogic, so playback begins at the given position rather
     * than at the post's stored seek.
     */
    override fun startPlay(seek: Long) {
        view?.apply {
            //设置播放seek
            findViewById<DynamicPlayVideo>(R.id.fl_video).seekOnStart = seek
            //开始播放
            findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
        }
    }

    /**
     * Unlike the other footer methods here, this call has no safe call on the footer lookup.
     */
    override fun reduceCommentNumber(number: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).reduceCommentNumber(number)
        }
    }
}
