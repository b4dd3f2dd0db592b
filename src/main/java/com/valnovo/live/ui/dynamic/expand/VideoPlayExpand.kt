/*
 * Binds one reusable list-item video player to a data item. It loads a cover image into a single
 * ImageView and gives that view to the GSY option builder as the thumbnail. It then picks the
 * stream URL from the item and builds the options into the held player. One of the two holder
 * methods must run first, because they create the builder, the ImageView and the context that
 * every onBind reads; before that, each onBind step goes through a null-safe call and does
 * nothing. The first two onBind overloads drive videoPlayer, the other four drive liveVideoPlayer,
 * and each ends by routing the player's fullscreen button to resolveFullBtn.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.valnovo.live.R
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.entity.response.ShoppingGuideBean
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.gsyvideoplayer.video.DynamicPlayVideo
import com.valnovo.live.gsyvideoplayer.video.LiveHotVideo
import com.valnovo.live.thr.entity.GrassLiveBean
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * One instance serves one item holder. Calling onBind again rebinds the same player, ImageView and
 * builder to a new item, and every bind sets every builder option again, so nothing from the
 * previous item's options survives except what the builder keeps on its own.
 */
class VideoPlayExpand {

    /**
     * Passed to setPlayTag on every bind, so all players bound here share this tag; the tag and
     * the position passed to setPlayPosition together mark which list item a playback belongs to.
     */
    val TAG = "RecyclerView2List"

    /**
     * Created by either holder method and reused on every bind; while it is still null, each
     * builder chain in onBind is skipped entirely.
     */
    private var gsyVideoOptionBuilder: GSYVideoOptionBuilder? = null
    /**
     * Set only by recyclerItemNormalHolder. The Msgdetail and MyFouncs.ListDTO binds build into
     * it, and their fullscreen callbacks and button listener read it at the moment they run.
     */
    internal var videoPlayer: DynamicPlayVideo? = null
    /**
     * Set only by recyclerNormalHolder. The HotLiveListBean, LiveNearbyBean, ShoppingGuideBean and
     * GrassLiveBean binds build into it.
     */
    internal var liveVideoPlayer: LiveHotVideo? = null
    /**
     * A single thumbnail view reused across binds. Each bind detaches it from its current parent
     * before passing it to the builder, because Android throws when a view that already has a
     * parent is added to another.
     */
    private var imageView: ImageView? = null


    /**
     * Taken from the player given to the most recent holder call; used both for cover loading and
     * as the host for window fullscreen in resolveFullBtn.
     */
    private var context: Context? = null


    /**
     * Prepares the first two onBind overloads. It creates a fresh ImageView and builder, replacing
     * any from an earlier holder call, and leaves liveVideoPlayer as it was.
     */
    fun recyclerItemNormalHolder(v: DynamicPlayVideo?) {
        videoPlayer = v
        imageView = ImageView(v?.context)
        context = v?.context
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    /**
     * Prepares the four live onBind overloads in the same way, replacing the shared ImageView,
     * context and builder, and leaves videoPlayer as it was.
     */
    fun recyclerNormalHolder(v: LiveHotVideo?) {
        liveVideoPlayer = v
        imageView = ImageView(v?.context)
        context = v?.context
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    /**
     * 动态
     */
    fun onBind(position: Int, videoModel: Msgdetail?, callBack: () -> Unit) {
        // An empty or missing cover_url shows the local placeholder resource. Otherwise GlideUtil
        // loads the URL with the same resource passed as its fallback, so both cases can end on
        // the same image.
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        val coverUrl = videoModel?.cover_url ?: ""
        if (coverUrl.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else {
            GlideUtil.getInstance().loadLiveUrlNoDefaultImg(
                context,
                coverUrl,
                imageView,
                R.mipmap.default_livr_mine
            )
        }
        imageView?.setOnClickListener {
            callBack()
        }
        // Detaching here, before setThumbImageView, lets the same ImageView move from the player
        // it was last attached to into this one.
        val parent = imageView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(imageView)
        }

        // render type 12 plays the content url instead of the video url
        val content = if (videoModel?.render_type == 12) {
            // Comparing a null render_type with 12 is false, so a null item takes the else branch
            // and yields an empty URL. A type-12 item whose content is null also yields an empty
            // URL.
            videoModel.content ?: ""
        } else {
            videoModel?.video ?: ""
        }



        //增加封面
        gsyVideoOptionBuilder
            ?.setIsTouchWiget(false)
            ?.setThumbImageView(imageView)
            ?.setUrl(content)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(true)
            ?.setPlayTag(TAG)
            ?.setHideKey(true)
            ?.setShowFullAnimation(true)
            ?.setNeedLockFull(false)
            ?.setAutoFullWithSize(true)
            ?.setPlayPosition(position)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                // Clears the mute flag on the shared GSYVideoManager once playback is ready, and
                // again on both fullscreen transitions below, so this feed plays with sound. The
                // HotLiveListBean bind sets the same flag to true instead.
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    GSYVideoManager.instance().setNeedMute(false);
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    // The back button is shown only while in fullscreen: GONE on quit, VISIBLE on
                    // enter.
                    videoPlayer?.backButton?.visibility = View.GONE
                    GSYVideoManager.instance().setNeedMute(false);
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    GSYVideoManager.instance().setNeedMute(false);
                    videoPlayer?.backButton?.visibility = View.VISIBLE
                }
            })?.build(videoPlayer);
        // The handler is set on every bind and reads the videoPlayer field at click time, so it
        // acts on whatever player that field holds when tapped.
        videoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(videoPlayer)
        };


    }


    /**
     * Runs the same steps as the Msgdetail bind on the same fields of MyFouncs.ListDTO. It uses
     * identical builder options, unmuting and back-button handling on videoPlayer.
     */
    fun onBind(position: Int, videoModel: MyFouncs.ListDTO?, callBack: () -> Unit) {
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        val coverUrl = videoModel?.cover_url ?: ""
        if (coverUrl.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else {
            GlideUtil.getInstance().loadLiveUrlNoDefaultImg(
                context,
                coverUrl,
                imageView,
                R.mipmap.default_livr_mine
            )
        }
        imageView?.setOnClickListener {
            callBack()
        }
        val parent = imageView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(imageView)
        }

        // render type 12 plays the content url instead of the video url
        val content = if (videoModel?.render_type == 12) {
            videoModel.content ?: ""
        } else {
            videoModel?.video ?: ""
        }
        //增加封面
        gsyVideoOptionBuilder
            ?.setIsTouchWiget(false)
            ?.setThumbImageView(imageView)
            ?.setUrl(content)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(true)
            ?.setPlayTag(TAG)
            ?.setHideKey(true)
            ?.setShowFullAnimation(true)
            ?.setNeedLockFull(false)
            ?.setAutoFullWithSize(true)
            ?.setPlayPosition(position)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    GSYVideoManager.instance().setNeedMute(false);
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    videoPlayer?.backButton?.visibility = View.GONE
                    GSYVideoManager.instance().setNeedMute(false);
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    GSYVideoManager.instance().setNeedMute(false);
                    videoPlayer?.backButton?.visibility = View.VISIBLE
                }
            })?.build(videoPlayer);
        videoPlayer?.fullscreenButton?.setOnClickListener {
            resolveFullBtn(videoPlayer)
        };


    }

    /**
     * 直播-热门
     */
    fun onBind(position: Int, videoModel: HotLiveListBean?, callBack: () -> Unit) {

        // Unlike the two feed binds, this one does not set the ImageView's scale type. It loads
        // the cover through a rounded-corner call, with the long placeholder used both for an
        // empty URL and as the load fallback.
        val coverUrl = videoModel?.cover_url ?: ""
        if (coverUrl.isEmpty()) {
            imageView?.setImageResource(R.mipmap.image_placeholder_long_2)
        } else {
            GlideUtil.getInstance().loadLiveRectangleCorners4(
                context,
                coverUrl,
                imageView,
                12f, 8f, 8f, 8f,
                R.mipmap.image_placeholder_long_2
            )
        }
        val parent = imageView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(imageView)
        }
        imageView?.setOnClickListener {
            callBack()
        }
        // The stream comes from pull; a null item or a null pull gives an empty URL.
        val pull = videoModel?.pull ?: ""
        //增加封面
        gsyVideoOptionBuilder
            ?.setIsTouchWiget(false)
            ?.setThumbImageView(imageView)
            ?.setUrl(pull)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(true)
            ?.setPlayTag(TAG)
            ?.setHideKey(true)
            ?.setShowFullAnimation(true)
            ?.setNeedLockFull(false)
            ?.setAutoFullWithSize(true)
            ?.setPlayPosition(position)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    // Sets the shared manager to muted when ready and on both fullscreen
                    // transitions, so this list stays silent even in fullscreen. Because the
                    // manager is shared, the flag stays set for later playback until another
                    // bind's callback changes it.
                    GSYVideoManager.instance().setNeedMute(true);

                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    liveVideoPlayer?.backButton?.visibility = View.GONE
                    GSYVideoManager.instance().setNeedMute(true);
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    GSYVideoManager.instance().setNeedMute(true);
                    liveVideoPlayer?.backButton?.visibility = View.VISIBLE
                }
            })?.build(liveVideoPlayer);
        // Routes fullscreen through resolveFullBtn with liveVideoPlayer, read when the click
        // happens.
        liveVideoPlayer?.fullscreenButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resolveFullBtn(liveVideoPlayer)
            }

        });

    }

    /**
     * 直播-附近人
     */
    fun onBind(position: Int, videoModel: LiveNearbyBean?, callBack: () -> Unit) {
        // An empty cover shows default_livr_mine, while the URL load passes
        // image_placeholder_long_2 as its fallback, so a missing URL and a failed load can show
        // different images.
        val coverUrl = videoModel?.cover_url ?: ""

        if (coverUrl.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else {
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                context,
                coverUrl,
                imageView,
                12f,
                R.mipmap.image_placeholder_long_2
            )
        }
        val parent = imageView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(imageView)
        }
        imageView?.setOnClickListener {
            callBack()
        }
        val pull = videoModel?.pull ?: ""
        //增加封面
        gsyVideoOptionBuilder
            ?.setIsTouchWiget(false)
            ?.setThumbImageView(imageView)
            ?.setUrl(pull)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(true)
            ?.setPlayTag(TAG)
            ?.setHideKey(true)
            ?.setShowFullAnimation(true)
            ?.setNeedLockFull(false)
            ?.setAutoFullWithSize(true)
            ?.setPlayPosition(position)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                // These callbacks leave the mute flag untouched, so playback keeps whatever state
                // the shared manager holds from the last call that set it. Fullscreen changes here
                // only toggle the back button.
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)

                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    liveVideoPlayer?.backButton?.visibility = View.GONE
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    liveVideoPlayer?.backButton?.visibility = View.VISIBLE
                }
            })?.build(liveVideoPlayer);
        liveVideoPlayer?.fullscreenButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resolveFullBtn(liveVideoPlayer)
            }

        });

    }

    /**
     * Runs the same steps as the LiveNearbyBean bind on the cover_url and pull of
     * ShoppingGuideBean. This includes the two different placeholder images and the untouched mute
     * state.
     */
    fun onBind(position: Int, videoModel: ShoppingGuideBean?, callBack: () -> Unit) {
        val coverUrl = videoModel?.cover_url ?: ""
        if (coverUrl.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else {
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                context,
                coverUrl,
                imageView,
                12f,
                R.mipmap.image_placeholder_long_2
            )
        }
        val parent = imageView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(imageView)
        }
        imageView?.setOnClickListener {
            callBack()
        }
        val pull = videoModel?.pull ?: ""
        //增加封面
        gsyVideoOptionBuilder
            ?.setIsTouchWiget(false)
            ?.setThumbImageView(imageView)
            ?.setUrl(pull)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(true)
            ?.setPlayTag(TAG)
            ?.setHideKey(true)
            ?.setShowFullAnimation(true)
            ?.setNeedLockFull(false)
            ?.setAutoFullWithSize(true)
            ?.setPlayPosition(position)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)

                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    liveVideoPlayer?.backButton?.visibility = View.GONE
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    liveVideoPlayer?.backButton?.visibility = View.VISIBLE
                }
            })?.build(liveVideoPlayer);
        liveVideoPlayer?.fullscreenButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resolveFullBtn(liveVideoPlayer)
            }
        });

    }

    /**
     * Works like the ShoppingGuideBean bind, except the cover loads through loadUrlDefaultImg with
     * no corner value.
     */
    fun onBind(position: Int, videoModel: GrassLiveBean?, callBack: () -> Unit) {
        val coverUrl = videoModel?.cover_url ?: ""
        if (coverUrl.isEmpty()) {
            imageView?.setImageResource(R.mipmap.default_livr_mine)
        } else {
            GlideUtil.getInstance().loadUrlDefaultImg(
                context,
                coverUrl,
                imageView,
                R.mipmap.image_placeholder_long_2
            )
        }
        val parent = imageView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(imageView)
        }
        imageView?.setOnClickListener {
            callBack()
        }
        val pull = videoModel?.pull ?: ""
        //增加封面
        gsyVideoOptionBuilder
            ?.setIsTouchWiget(false)
            ?.setThumbImageView(imageView)
            ?.setUrl(pull)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(true)
            ?.setPlayTag(TAG)
            ?.setHideKey(true)
            ?.setShowFullAnimation(true)
            ?.setNeedLockFull(false)
            ?.setAutoFullWithSize(true)
            ?.setPlayPosition(position)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)

                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    liveVideoPlayer?.backButton?.visibility = View.GONE
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    liveVideoPlayer?.backButton?.visibility = View.VISIBLE
                }
            })?.build(liveVideoPlayer);
        // let runs even when fullscreenButton is null, so the inner safe call is what skips
        // setting the listener in that case.
        liveVideoPlayer?.fullscreenButton.let {
            it?.setOnClickListener {
                resolveFullBtn(liveVideoPlayer)
            }
        }
    }

    /**
     * Opens the given player in window fullscreen with both boolean flags true; a null player does
     * nothing. The host is the stored context from the last holder call, not the context of the
     * player passed in.
     */
    fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer?) {
        standardGSYVideoPlayer?.startWindowFullscreen(context, true, true)
    }
}
