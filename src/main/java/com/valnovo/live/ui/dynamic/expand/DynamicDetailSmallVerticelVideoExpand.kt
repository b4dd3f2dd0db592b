/*
 * Builds and binds the detail view for a post with a small vertical video. getView inflates the
 * layout and creates a VideoPlayExpand, then updatedUiData sizes the player, fills the head and
 * footer views, binds the player and starts playback. Tapping the video opens
 * FollowFullVideoActivity with the current playback position and a shared-element transition. The
 * remaining overrides forward like and comment-count changes to the footer view, and they do
 * nothing until getView has run.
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

class DynamicDetailSmallVerticelVideoExpand : DynamicDetailBaseExpand<Msgdetail>() {
    /**
     * Holds the inflated layout and stays null before getView, so every update method here is
     * skipped until then.
     */
    private var view : View?= null
    /**
     * Created in getView and used in updatedUiData to bind the fl_video player.
     */
    private var videoExpand:VideoPlayExpand?=null
    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_vertical_video,null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        videoExpand = VideoPlayExpand()
        // The base getView is called only after the layout is inflated and given its layout
        // params.
        super.getView(context)
        return view
    }

    override fun updatedUiData(t: Msgdetail?) {
        super.updatedUiData(t)
        view?.let {
            // Player width is 42.4% of the screen width and height is 1.24 times that width; a
            // 1080 px wide screen gives 457 by 566 px, each truncated by toInt.
            val layoutParams = it.findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams
            layoutParams.width = (DensityUtils.getWidthInPx(it.context)*0.424).toInt()
            layoutParams.height = (layoutParams.width*1.24).toInt()
            it.findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = layoutParams
            // A null post passes position 0 to the footer.
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(t,t?.position?:0,index)
            // The callback's position is ignored; it only folds or unfolds the head text.
            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(t,0,){
                isFoldText,position->
                it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFoldText)
            }
            // Video binding and playback run only for a non-null post.
            t?.run {
                videoExpand?.recyclerItemNormalHolder(it.findViewById(R.id.fl_video))
                // The callback opens FollowFullVideoActivity with the video and cover URLs, the
                // post position and the player's current position. It uses request code 100 and a
                // shared-element transition named player on fl_video, and the view's context must
                // be an Activity or the cast throws.
                videoExpand?.onBind(0,t){
                    var intent = Intent(it.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl",video)
                    intent.putExtra("coverUrl",cover_url)
                    intent.putExtra("position",position)
                    intent.putExtra("seek",GSYVideoManager.instance().getCurrentPosition())
                    var activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        it.context as (Activity), it.findViewById(
                            R.id.fl_video
                        ), "player"
                    );
                    (it.context as Activity).startActivityForResult(
                        intent,
                        100,
                        activityOptionsCompat.toBundle()
                    );
                }
                // The seek offset is set before startPlayLogic so playback begins from the stored
                // t.seek.
                it.findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(t.seek)
                it.findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
                // A tap on the player surface launches the same full-screen activity with the same
                // extras and transition as the onBind callback.
                it.findViewById<DynamicPlayVideo>(R.id.fl_video)?.surface_container?.setOnClickListener { _ ->
                    var intent = Intent(it.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl",video)
                    intent.putExtra("coverUrl",cover_url)
                    intent.putExtra("position",position)
                    intent.putExtra("seek",GSYVideoManager.instance().getCurrentPosition())
                    val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        it.context as (Activity), it.findViewById(
                            R.id.fl_video
                        ), "player"
                    );
                    (it.context as Activity).startActivityForResult(
                        intent,
                        100,
                        activityOptionsCompat.toBundle()
                    );
                }
            }
        }
    }
    /**
     * Passes the base class's current t, not a parameter, to the footer.
     */
    override fun updateLikeView() {
         view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateLike(t)
    }
    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumberVisible(list)
    }

    override fun updateCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumber(number)
    }

    override fun reduceCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.reduceCommentNumber(number)
    }

    /**
     * Restarts playback from the given offset, setting the seek before starting; it has no effect
     * before getView.
     */
    override fun startPlay(seek: Long) {
         view?.let {
            it .findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
            it .findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
        }
    }
}
