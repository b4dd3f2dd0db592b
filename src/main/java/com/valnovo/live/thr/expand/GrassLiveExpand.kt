/*
 * Binds a live-stream card for a two-column grid. onBindViewHolder sizes the video player and its
 * corner image from the screen width, then fills the audience count, the first goods entry and the
 * host avatar and name. Tapping the card or the player surface stops all GSY videos and hands the
 * bean's jump string to JsToJumpUtil together with roomType and keyID. startPlay, stopPlay and
 * videoPlayVisible act only when the given position equals the stored viewHolderPosition and the
 * stored holder is a GrassLiveViewHolder; calls for any other row do nothing.
 */
package com.valnovo.live.thr.expand

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.gsyvideoplayer.video.LiveHotVideo
import com.valnovo.live.thr.entity.GrassLiveBean
import com.valnovo.live.ui.dynamic.expand.VideoPlayExpand
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.FastClickUtil
import com.valnovo.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager

class GrassLiveExpand : GrassBaseExpand<GrassLiveBean>() {

    /**
     * Copied into JsToJumpUtil.liveRoomType just before each jump; it is public and mutable, so a
     * caller can change it before binding.
     */
    var roomType = 11

    override fun viewHolder(view: View): RecyclerView.ViewHolder = GrassLiveViewHolder(view)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: GrassLiveBean
    ) {
        super.onBindViewHolder(holder, position, bean)

        if (holder is GrassLiveViewHolder) {

            // A fresh VideoPlayExpand is made on every bind: recyclerNormalHolder prepares the
            // player first, and onBind later attaches the tap callback.
            val videoPlayExpand = VideoPlayExpand()

            viewHolder?.itemView?.let { view ->

                val params = view.findViewById<LiveHotVideo>(R.id.video_player).layoutParams

                // Half of the screen width after 27dp is taken off, using integer division; for
                // example, a 1080px screen where 27dp is 81px gives (1080 - 81) / 2 = 499.
                params.width =
                    (DensityUtils.getWidthInPx(view.context) - (DensityUtils.dip2px(
                        view.context, 27f
                    ))).toInt() / 2
                // Keeps a 174:235 width-to-height ratio; a width of 499 gives 499 * 235 / 174 =
                // 673 after integer truncation.
                params.height = (params.width * 235) / 174

                view.findViewById<LiveHotVideo>(R.id.video_player).layoutParams = params

                view.findViewById<LiveHotVideo>(R.id.video_player).viewBgFilletGone(true)

                val paramsCircle = view.findViewById<ImageView>(R.id.img_right_circle).layoutParams
                // The corner image is made exactly as wide as the player so that the two line up.
                paramsCircle.width = params.width
                view.findViewById<ImageView>(R.id.img_right_circle).layoutParams = paramsCircle

                videoPlayExpand.recyclerNormalHolder(view.findViewById<LiveHotVideo>(R.id.video_player))

                view.findViewById<LiveHotVideo>(R.id.video_player).setVisibleView(false)

                view.findViewById<LiveHotVideo>(R.id.video_player).setGoneFilletView()

                bean?.let {

                    videoPlayExpand.onBind(position, bean) {

                        // Repeated taps inside the fast-click window are dropped, so only one jump
                        // is started.
                        if (FastClickUtil.isFastClick()) return@onBind

                        // A null or empty jump makes the tap do nothing; otherwise every playing
                        // video is released before leaving the card.
                        val jumpUrl = bean.jump ?: ""
                        if (jumpUrl.isNotEmpty()) {
                            GSYVideoManager.releaseAllVideos()
                            // Room type and keyID are set on the shared JsToJumpUtil instance
                            // before JsTo, so they are already in place when the jump runs.
                            JsToJumpUtil.getInstance().liveRoomType = roomType
                            JsToJumpUtil.getInstance().liveRoomTypeID = keyID
                            JsToJumpUtil.getInstance().JsTo(jumpUrl, view.context, "", false)
                        }
                    }
                }

                // A second tap path on the player's surface container, with the same guard and
                // jump steps, so taps on the video itself also open the room.
                view.findViewById<LiveHotVideo>(R.id.video_player)?.let { it ->
                    it.surface_container?.setOnClickListener { _ ->

                        if (FastClickUtil.isFastClick()) return@setOnClickListener

                        val jumpUrl = bean?.jump ?: ""
                        if (jumpUrl.isNotEmpty()) {
                            GSYVideoManager.releaseAllVideos()
                            JsToJumpUtil.getInstance().liveRoomType = roomType
                            JsToJumpUtil.getInstance().liveRoomTypeID = keyID
                            JsToJumpUtil.getInstance().JsTo(jumpUrl, view.context, "", false)
                        }
                    }
                }

                // A null audience shows as 0 followed by the watching string.
                view.findViewById<TextView>(R.id.tv_living_number).text =
                    (bean?.audience ?: 0).toString() + StringUtils.getString(R.string.watching)


                // Only the first goods entry is shown. With an empty or null list, the goods views
                // are cleared and the image shows the placeholder.
                view.findViewById<ImageView>(R.id.img_goods_avatar)
                    .setImageResource(R.mipmap.image_placeholder_long_2)
                view.findViewById<TextView>(R.id.tv_goods_name).text = ""
                view.findViewById<TextView>(R.id.tv_goods_money).text = ""
                view.findViewById<TextView>(R.id.tv_grass_name).text = ""
                bean?.live_goods?.let {
                    if (it.size > 0) {
                        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                            view.context,
                            it[0].img,
                            view.findViewById<ImageView>(R.id.img_goods_avatar),
                            R.mipmap.image_placeholder_long_2
                        )

                        view.findViewById<TextView>(R.id.tv_goods_name).text =
                            it[0].short_title ?: ""
                        // A null price falls back to 0, so the text becomes the currency sign
                        // followed by 0.
                        view.findViewById<TextView>(R.id.tv_goods_money).text =
                            "\u00A5" + (it[0].price ?: 0)

                        view.findViewById<TextView>(R.id.tv_grass_name).text = it[0].title ?: ""
                    }
                }

                GlideUtil.getInstance()
                    .loadRound(
                        view.context,
                        bean?.avatar,
                        view.findViewById<ImageView>(R.id.img_user_avatar)
                    )
                view.findViewById<TextView>(R.id.tv_user_name).text = bean?.nickname ?: ""

                // The like count is always hidden on live cards.
                view.findViewById<TextView>(R.id.tv_grass_like_num).visibility = View.GONE
            }
        }
    }

    override fun startPlay(bean: GrassLiveBean, position: Int, seek: Long) {
        val holder = this.viewHolder

        // Only the row currently held by this expand may start; requests for other positions are
        // ignored.
        if (this.viewHolderPosition != position) return

        if (holder !is GrassLiveViewHolder) return
        val view = holder.itemView
        bean?.let {
            // If the player is already playing, it returns early so the seek is not applied again
            // and playback does not restart.
            if (view.findViewById<LiveHotVideo>(R.id.video_player).isInPlayingState) return
            // The seek offset must be set before startPlayLogic for playback to begin at that
            // point.
            view.findViewById<LiveHotVideo>(R.id.video_player).setSeekOnStart(seek)
            view.findViewById<LiveHotVideo>(R.id.video_player).startPlayLogic()
        }
    }

    override fun stopPlay(bean: GrassLiveBean, position: Int) {
        val holder = this.viewHolder

        if (this.viewHolderPosition != position) return

        if (holder !is GrassLiveViewHolder) return
        val view = holder.itemView
        // Pauses rather than releases, so the player keeps its state for a later startPlay.
        view.findViewById<LiveHotVideo>(R.id.video_player).onVideoPause()
    }

    override fun videoPlayVisible(isVisible: Boolean, position: Int) {
        val holder = this.viewHolder

        if (this.viewHolderPosition != position) return

        if (holder !is GrassLiveViewHolder) return
        val view = holder.itemView
        // GONE rather than INVISIBLE, so a hidden player also gives up its layout space.
        view.findViewById<LiveHotVideo>(R.id.video_player).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getViewId(): Int = R.layout.item_grass_live
}
