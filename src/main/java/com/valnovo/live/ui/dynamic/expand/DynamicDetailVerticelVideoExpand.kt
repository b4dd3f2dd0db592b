/*
 * Shows a vertical video post in a detail screen: getView inflates the layout and stores it with a
 * VideoPlayExpand helper, and updatedUiData sizes the player, fills the head and footer views, and
 * starts playback. Tapping the player opens FollowFullVideoActivity at the current playback
 * position. The stored view is shared state. Every update method does nothing until getView has
 * run, and each one finds its child view by id on every call.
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

class DynamicDetailVerticelVideoExpand : DynamicDetailBaseExpand<Msgdetail>(){
    /**
     * Stays null until getView runs, and each update method skips its work while it is null.
     */
    private var view:View ?=null
    private var videoExpand:VideoPlayExpand ?=null
    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_vertical_video, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A new helper is made on every getView call, so it matches the view that was just
        // inflated.
        videoExpand=VideoPlayExpand()
        super.getView(context)
        return view
    }
    override fun updatedUiData(s: Msgdetail?) {
        super.updatedUiData(s)
        view?.let {v->
            // The vertical video is sized relative to the screen width
            val layoutParams = v.findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams
            // The width is 42.4% of the screen, cut down to a whole number: a 1080px screen gives
            // 457px.
            layoutParams.width = (DensityUtils.getWidthInPx(v.context) * 0.424).toInt()
            // The height is 1.24 times the width that was already cut down: 457 * 1.24 = 566.68,
            // which becomes 566px.
            layoutParams.height = (layoutParams.width * 1.24).toInt()
            v.findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = layoutParams
            // The position falls back to 0 when s or its position is null.
            v.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(s,s?.position?:0,index)
            v.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(s,0){flag,_->
                v.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(flag)
            }
            // Binding and playback are skipped when s is null, but the head and footer were still
            // filled above.
            s?.let {item->
                videoExpand?.recyclerItemNormalHolder(v.findViewById<DynamicPlayVideo>(R.id.fl_video))
                // This callback and the surface click listener below send the same extras, request
                // code 100 and "player" shared element. The seek extra is read from the
                // GSYVideoManager singleton when the tap happens. Casting the context to Activity
                // throws if the view was inflated from a context that is not an Activity.
                videoExpand?.onBind(0, item) {
                    val intent = Intent(v.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl",item.video)
                    intent.putExtra("coverUrl",item.cover_url)
                    intent.putExtra("position",item.position)
                    intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition())
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        v.context as Activity,
                        v.findViewById<DynamicPlayVideo>(R.id.fl_video),
                        "player"
                    )
                    (v.context as Activity).startActivityForResult(intent, 100, options.toBundle())
                }
                // The seek position is set before startPlayLogic so that this start uses it.
                v.findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(item.seek)
                v.findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
                // The safe call skips the listener when surface_container is null.
                v.findViewById<DynamicPlayVideo>(R.id.fl_video)?.surface_container?.setOnClickListener {
                    val intent = Intent(v.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl",item.video)
                    intent.putExtra("coverUrl",item.cover_url)
                    intent.putExtra("position",item.position)
                    intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition())
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        v.context as Activity,
                        v.findViewById<DynamicPlayVideo>(R.id.fl_video),
                        "player"
                    )
                    (v.context as Activity).startActivityForResult(intent, 100, options.toBundle())
                }
            }

        }
    }

    override fun updateLikeView() {
        view?.let {
            // Passes the base class's t to the footer, not a value given to this method.
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateLike(t)
        }
    }

    /*
    * 更新评论数量是否可见
    * */
    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumberVisible(list)
        }
    }

    /*更新评论数量*/
    override fun updateCommentNumber(number: Int) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumber(number)
        }
    }

    /*减少评论数量*/
    override fun reduceCommentNumber(number: Int) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).reduceCommentNumber(number)
        }
    }
    /*开始播放*/
    override fun startPlay(seek: Long) {
        view?.let {
            it.findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
            it.findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
        }
    }
}
