/*
 * Binds one live-room card in a RecyclerView list. It sizes the card to half the screen width,
 * fills in the nickname, city, audience count and level, picks a room-type badge, and connects the
 * embedded LiveHotVideo player through a VideoPlayExpand. A tap on the player either posts an
 * EventBus event that carries the room's jump URL as JSON, or hands the URL to JsToJumpUtil.
 * startPlay, stopPlay and videoPlayVisible act only when the position passed in equals the
 * inherited viewHolderPosition, so the list controller must call them with the position that was
 * bound. roomType and ids are set from outside and forwarded to JsToJumpUtil before a room is
 * entered.
 */
package com.valnovo.live.ui.live.expand

import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.gsyvideoplayer.video.LiveHotVideo
import com.valnovo.live.ui.dynamic.expand.VideoPlayExpand
import com.valnovo.live.utils.DimensUtil
import com.valnovo.live.utils.FastClickUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.interf.MessageEvent
import com.star.baselibrary.util.SizeUtils
import org.greenrobot.eventbus.EventBus

/**
 * 直播间列表项
 */
class LiveListExpend : LiveBaseExpand<HotLiveListBean>() {
    /**
     * Forwarded to JsToJumpUtil.setLiveRoomType only by the onBind tap callback; the surface click
     * handler further down passes 0 instead.
     */
    var  roomType = 0;
    /**
     * Forwarded to JsToJumpUtil.setLiveRoomTypeID by the onBind tap callback when the jump URL is
     * non-empty.
     */
    var ids = 0;
    /**
     * When true, the card stays square even in waterfall mode.
     */
    var isFirstCard = false
    /**
     * When true, and isFirstCard is false, the card height becomes 1.3 times its width.
     */
    var waterfallMode = false//瀑布流模式
    /**
     * The other overrides check for LiveListViewHolder before they touch any views, so the holder
     * must be created here as that type.
     */
    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return LiveListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HotLiveListBean) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is LiveListViewHolder) {
            // A new VideoPlayExpand is made on each bind, so this instance is not shared with any
            // earlier bind of the same row.
            val expand = VideoPlayExpand()

            // The cover is loaded into iv_cover even though the lines below hide it;
            // videoPlayVisible(..., false) is what shows it again.
            GlideUtil.getInstance().loadLiveRectangleCorners4(
                holder.itemView.context, bean?.cover_url, holder.itemView.findViewById(R.id.iv_cover)
                , 12f,
                8f, 8f,
                8f,
                R.mipmap.image_placeholder_long_2
            )

            val cllayoutParams = holder.itemView.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams
            // Width is (screen width − 33dp) / 2 in integer pixels. For example, a 1080px screen
            // at density 3 gives 33dp = 99px, so (1080 − 99) / 2 = 490. The height is then 637
            // (490 × 1.3) in waterfall mode for non-first cards, and 490 otherwise.
            val itemWidth = (DimensUtil.getInsatance().getwidthPixels(holder.itemView.context) - SizeUtils.dp2px(33f)) / 2
            cllayoutParams.width=itemWidth
            cllayoutParams.height = if(waterfallMode && !isFirstCard) (itemWidth * 1.3f).toInt() else itemWidth
            // Assigning the params back through setLayoutParams makes the view request a new
            // layout, so the new size takes effect.
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams = cllayoutParams
            // Every bind resets the row to show the player and hide the cover, because recycled
            // rows may keep the state that videoPlayVisible set earlier.
            holder.itemView.findViewById<ImageView>(R.id.iv_cover).visibility = View.GONE
            holder.itemView.findViewById<LiveHotVideo>(R.id.video_player).visibility = View.VISIBLE

            // A null bean or a null or empty nickname gives an empty title.
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = if(bean?.nickname.isNullOrEmpty()){
                ""
            } else {
                bean?.nickname ?: ""
            }

            holder.itemView.findViewById<TextView>(R.id.tv_live_city).text = if(bean?.city.isNullOrEmpty()){
                ""
            } else {
                bean?.city ?: ""
            }

            // The count falls back to "0" only when the whole bean is null.
            holder.itemView.findViewById<TextView>(R.id.tv_watch_num).text = if(bean==null)
            "0"
            else bean?.audience.toString()
            // A new Typeface is read from the assets on every bind; Typeface.createFromAsset
            // throws if the font file is not present.
            val typeFace: Typeface = Typeface.createFromAsset(holder.itemView.context.assets, "font/din1451alt_G.ttf")
            holder.itemView.findViewById<TextView>(R.id.tv_watch_num).setTypeface(typeFace);
            // The level is turned into a string for LiveUtils.getLevelRes, for example level 5 →
            // "5", and a null bean becomes "0".
            holder.itemView.findViewById<ImageView>(R.id.iv_level).setImageResource(LiveUtils.getLevelRes("" + (bean?.level ?: 0)))

            // This row's player is handed to the expand before onBind is called with the bean.
            expand.recyclerNormalHolder(holder.itemView.findViewById<LiveHotVideo>(R.id.video_player))
            holder.itemView.findViewById<LiveHotVideo>(R.id.video_player).setVisibleView(false)
            // The tap callback is registered only for a non-null bean.
            bean?.let {
                expand.onBind(position, it) {
                    // FastClickUtil drops taps that come too soon after the previous one.
                    if (!FastClickUtil.isFastClick()) {
                        var jump = it.jump ?: ""
                        // With a jump URL, all GSY players are released first so that no list
                        // video keeps playing, the room type and id are recorded, and entry into
                        // the room is posted as an event. With an empty URL the else branch runs.
                        if (!TextUtils.isEmpty(jump)) {
                            GSYVideoManager.releaseAllVideos()
                            JsToJumpUtil.getInstance().setLiveRoomType(roomType)
                            JsToJumpUtil.getInstance().setLiveRoomTypeID(ids)
                            val uri = Uri.parse(jump)
                            uri.getQueryParameter("room_id")
                            // This is null when the URL has no from parameter; for example
                            // "…?room_id=12&from=hot" gives "hot".
                            val from = uri.getQueryParameter("from")
                            // isJumpMainUi is always sent as an empty string from here.
                            val tempMap = mapOf(
                                "url" to jump,
                                "type" to it.type,
                                "roomId" to it.roomId,
                                "from" to from,
                                "cover_url" to it.cover_url,
                                 "isJumpMainUi" to ""
                            )
                            // By default, Gson leaves out map entries whose value is null, so a
                            // missing from, type, roomId or cover_url is absent from the JSON
                            // rather than written as null.
                            val jsonStr = Gson().toJson(tempMap)
                            // Any EventBus subscriber that handles MessageEvent with this key
                            // receives the JSON built above.
                            EventBus.getDefault().post(
                                MessageEvent(
                                    "enter_room_from_livelistexpand",
                                    jsonStr
                                )
                            )
                        } else {
                            // This is reached only when jump is empty, so JsTo always receives an
                            // empty string here.
                            JsToJumpUtil.getInstance().JsTo(jump, holder.itemView.context, "", false)
                        }
                    }
                }

            }
            //0：和平楼层直播间 1：普通密码直播间 2：门票直播间 3：计时直播间 4：vip直播间 5：导游直播间 6：pk直播间 7：英雄直播间8：热门直播间9：魅力榜直播间

            val nowlang = MyApplication.getInstance().getProperty("locallanguage")

            // Badge priority: a room that is not live ("0") shows the leisure label first, then a
            // non-empty anchor_plate image, and only then the type-based label. A null bean or
            // is_living never equals "0", so it falls through.
            if (bean?.is_living.equals("0")) {
                holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                // Only "en" picks the _en artwork; any other value, including null, uses the
                // default images.
                if (nowlang == "en") {
                    holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_leisure_en)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_leisure)
                }
            } else if (!bean?.anchor_plate.isNullOrEmpty()) {
                holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                // dontTransform stops Glide from applying any transformation to the plate image,
                // so it is drawn as loaded.
                Glide.with(holder.itemView.context)
                    .load(bean?.anchor_plate)
                    .apply(RequestOptions().dontTransform())
                    .into(holder.itemView.findViewById<ImageView>(R.id.img_type_live))
            } else {
                // Each branch sets the visibility of both the Lottie view and the image
                // explicitly, because recycled rows otherwise keep the badge state of the previous
                // bean.
                when (bean?.type) {
                    "0" -> {
                        // Type "0" is the only case that shows the Lottie animation instead of a
                        // static label.
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.GONE
                    }
                    "1" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_pass_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_pass)
                        }
                    }
                    "2" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_tickets_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_tickets)
                        }
                    }
                    "3" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_timing_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_timing)
                        }
                    }
                    "4" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_vip_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_vip)
                        }
                    }
                    "5" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_guide_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_guide)
                        }

                    }
                    "6" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_pk_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_pk)
                        }
                    }
                    "7" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_heroes_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_heroes)
                        }
                    }
                    "8" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_rmzb_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_rmzb)
                        }
                    }
                    "9" -> {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_charm_list_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_label_charm_list)
                        }
                    }
                    "10" -> {
                        // Types "10" and "11" are not in the table above; they use chat-box icons.
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_chatbox_type_one_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_chatbox_type_one)
                        }
                    }
                    "11"->
                    {
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.VISIBLE
                        if (nowlang == "en") {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_chatbox_type_mult_en)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.img_type_live).setImageResource(R.mipmap.icon_chatbox_type_mult)
                        }
                    }
                    else -> {
                        // Unknown types, or a null bean, hide both badge views.
                        holder.itemView.findViewById<LottieAnimationView>(R.id.lottview).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.img_type_live).visibility = View.GONE
                    }
                }
            }
            // This handler differs from the onBind callback: it sets the room type to 0, calls
            // JsTo directly, and does nothing when jump is empty. Since setOnClickListener
            // replaces any earlier listener on surface_container, this one is in effect after
            // bind.
            holder.itemView.findViewById<LiveHotVideo>(R.id.video_player)?.let { liveHotVideo->
                liveHotVideo?.surface_container?.let { surfaceContainer ->
                    surfaceContainer!!.setOnClickListener {
                        if (!FastClickUtil.isFastClick()) {
                            var jump = bean?.jump ?: ""
                            if (!TextUtils.isEmpty(jump)) {
                                GSYVideoManager.releaseAllVideos()
                                JsToJumpUtil.getInstance().setLiveRoomType(0)
                                JsToJumpUtil.getInstance().JsTo(jump, holder.itemView.context, "", false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless p matches the bound position, the holder is a LiveListViewHolder and
     * bean is non-null. seek is set before startPlayLogic so that playback begins at that offset.
     */
    override fun startPlay(bean: HotLiveListBean?, p: Int, seek: Long) {
        if (viewHolderPosition == p && viewHolder is LiveListViewHolder) {
            val vh = viewHolder as LiveListViewHolder
            val rootView = vh.itemView
            if (bean != null) {
                // Returns early so that a player already playing is not restarted.
                if (rootView.findViewById<LiveHotVideo>(R.id.video_player).isInPlayingState)
                    return
                rootView.findViewById<LiveHotVideo>(R.id.video_player).setSeekOnStart(seek)
                rootView.findViewById<LiveHotVideo>(R.id.video_player).startPlayLogic()
            }
        }
    }

    /**
     * Pauses through onVideoPause only when p matches the bound position.
     */
    override fun stopPlay(bean: HotLiveListBean?, p: Int) {
        if (viewHolderPosition == p && viewHolder is LiveListViewHolder) {
            val vh = viewHolder as LiveListViewHolder
            vh.itemView.findViewById<LiveHotVideo>(R.id.video_player).onVideoPause()
        }
    }


    /**
     * The player and the cover are always given opposite visibility, so exactly one of them is
     * shown for the matched row.
     */
    override fun videoPlayVisible(isVisible: Boolean, p: Int) {
        if (viewHolderPosition == p && viewHolder is LiveListViewHolder) {
            val vh = viewHolder as LiveListViewHolder
            val rootView = vh.itemView
            rootView.findViewById<LiveHotVideo>(R.id.video_player).visibility =
                if (isVisible) View.VISIBLE else View.GONE
            rootView.findViewById<ImageView>(R.id.iv_cover).visibility =
                if (isVisible) View.GONE else View.VISIBLE

        }
    }

    /**
     * The layout must contain every id looked up above, including layout_item, iv_cover,
     * video_player, tv_title, tv_live_city, tv_watch_num, iv_level, lottview and img_type_live.
     */
    override fun getViewId(): Int {
        return R.layout.item_live_list
    }


}
