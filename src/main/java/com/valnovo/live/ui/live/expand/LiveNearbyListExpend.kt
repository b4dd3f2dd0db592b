/*
 * Fills each nearby-live grid cell with a square cover, nickname, audience count, formatted
 * distance, gender and room-type badges and an inline video preview, then sends taps to the room's
 * jump link. onBindViewHolder builds the cell and registers two click paths: one through
 * VideoPlayExpand.onBind and one on the video surface. startPlay runs later and acts only when the
 * base class's stored viewHolder and viewHolderPosition match the requested position. Before
 * either jump, GSYVideoManager.releaseAllVideos runs so no preview keeps playing once the user
 * leaves the list.
 */
package com.valnovo.live.ui.live.expand

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.gsyvideoplayer.video.LiveHotVideo
import com.valnovo.live.ui.dynamic.expand.VideoPlayExpand
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.utils.DimensUtil
import com.valnovo.live.utils.FastClickUtil
import com.valnovo.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.util.SizeUtils
import kotlinx.android.synthetic.main.item_nearby_live_list.view.*

class LiveNearbyListExpend : LiveBaseExpand<LiveNearbyBean>() {

    // Room type handed to JsToJumpUtil when the whole item is tapped; the video surface listener
    // ignores it and passes 2.
    var roomType = 0
    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return LiveNearbyListViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: LiveNearbyBean) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is LiveNearbyListViewHolder) {
            val renderExpand = VideoPlayExpand()

            holder.itemView.apply {
                val circular =12f
                GlideUtil.getInstance().loadWebpCustomCorner(context, bean?.cover_url, iv_cover,circular)
                val params = layout_item.layoutParams
                // Keeps the cell square at half of the screen width minus 33dp; for example, a
                // 1080px screen at 3x density gives (1080 - 99) / 2 = 490px per side.
                params.width = (DimensUtil.getInsatance().getwidthPixels(context) - SizeUtils.dp2px(33f)) / 2
                params.height = params.width
                layout_item.layoutParams = params
                tv_user_nike_name.text =bean?.nickname
                tv_viewers.text = bean?.audience.toString()
                // A negative distance shows the unknown label; the !! throws if bean or its
                // distance is null.
                if (bean?.distance!! < 0) {
                    tv_distance.text = StringUtils.getString(R.string.unknown)
                } else if (bean.distance < 1000) {
                    // Values below 1000 are treated as metres, so 850 shows as "850m"; larger
                    // values are divided by 1000 and labelled Km.
                    tv_distance.text = "${bean.distance}m"
                } else {
                    tv_distance.text = "${bean.distance / 1000}" + "Km"
                }
                // The typeface is created from assets on every bind and applied to both numeric
                // fields.
                val tf = Typeface.createFromAsset(context.assets, "font/din1451alt_G.ttf")
                tv_viewers.typeface = tf
                tv_distance.typeface = tf
                // Gender values other than "0", "1" and "2" leave the icon exactly as the recycled
                // view last had it.
                when (bean.gender) {
                    "0" -> img_sex.visibility = View.GONE
                    "1" -> {
                        img_sex.visibility = View.VISIBLE
                        img_sex.setImageResource(R.mipmap.icon_label_gender_male)
                    }
                    "2" -> {
                        img_sex.visibility = View.VISIBLE
                        img_sex.setImageResource(R.mipmap.icon_label_gender_female)
                    }
                }

                // English badge images are chosen only when this property equals "en"; any other
                // value, including null, gets the default images.
                val local = MyApplication.getInstance().getProperty(   "locallanguage")

                // Reset to visible first, because type 0 and unknown types hide it and recycled
                // cells would otherwise stay hidden.
                img_live_type.visibility = View.VISIBLE
                when(bean.type){
                    0 -> img_live_type.visibility = View.GONE
                    1 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_pass_en else R.mipmap.icon_label_pass)
                    2 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_tickets_en else R.mipmap.icon_label_tickets)
                    3 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_timing_en else R.mipmap.icon_label_timing)
                    4 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_vip_en else R.mipmap.icon_label_vip)
                    5 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_guide_en else R.mipmap.icon_label_guide)
                    6 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_pk_en else R.mipmap.icon_label_pk)
                    7 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_heroes_en else R.mipmap.icon_label_heroes)
                    8 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_rmzb_en else R.mipmap.icon_label_rmzb)
                    9 -> img_live_type.setImageResource(if (local == "en") R.mipmap.icon_label_charm_list_en else R.mipmap.icon_label_charm_list)
                    else ->img_live_type.visibility = View.GONE
                }

                //视频初始化
                renderExpand.recyclerNormalHolder(video_player)

                video_player.setVisibleView(false)
                //整个item点击跳转
                bean?.let {
                    // The whole-item tap callback ignores rapid repeat clicks and does nothing
                    // when the jump link is null or empty.
                    renderExpand.onBind(position,it) {
                        if (!FastClickUtil.isFastClick()) {
                            var liveJumpUrl = bean.jump ?: ""
                            if (!TextUtils.isEmpty(liveJumpUrl)) {
                                GSYVideoManager.releaseAllVideos()
                                JsToJumpUtil.getInstance().setLiveRoomType(roomType)
                                JsToJumpUtil.getInstance().JsTo(liveJumpUrl, context, "", false)
                            }
                        }

                    }
                }

                // Duplicates the item jump for taps on the video surface, but always sets room
                // type 2 instead of roomType.
                video_player?.surface_container?.setOnClickListener {
                    if (!FastClickUtil.isFastClick()) {
                        val liveJumpUrl = bean?.jump ?: ""
                        if (!TextUtils.isEmpty(liveJumpUrl)) {
                            GSYVideoManager.releaseAllVideos()
                            JsToJumpUtil.getInstance().setLiveRoomType(2)
                            JsToJumpUtil.getInstance().JsTo(liveJumpUrl, context, "", false)
                        }
                    }

                }

            }


        }
    }

    override fun getViewId(): Int {
        return R.layout.item_nearby_live_list
    }

    // Ignored unless the held holder is this binder's type and sits at the requested position; a
    // player already in a playing state is left alone so repeated calls do not restart it,
    // otherwise it starts from the seek offset.
    override fun startPlay(bean: LiveNearbyBean?, position: Int, seek: Long) {
        if (viewHolderPosition != position || viewHolder !is LiveNearbyListViewHolder) {
            return
        }
        val itemView = (viewHolder as LiveNearbyListViewHolder).itemView
        bean?.let {
            if (itemView.findViewById<LiveHotVideo>(R.id.video_player).isInPlayingState) {
                return
            }
            itemView.findViewById<LiveHotVideo>(R.id.video_player).seekOnStart = seek
            itemView.findViewById<LiveHotVideo>(R.id.video_player).startPlayLogic()
        }
    }
}
