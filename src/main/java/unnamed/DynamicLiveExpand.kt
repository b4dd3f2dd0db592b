/*
 * Renders a live-broadcast entry in the dynamic feed list and drives its embedded video player.
 * Binding hides unused widgets, sizes the video box, picks a live or ended badge from locale and
 * the islive flag, and wires clicks: the video surface and the player's own callback report the
 * room id through callBack, while the whole row opens the detail screen. The later hooks foldText,
 * startPlay, updateLiveStats and getVideoPlay act only when the base class's current viewHolder is
 * a DynamicLiveViewHolder; foldText and startPlay also require viewHolderPosition to match the
 * given position.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.gsyvideoplayer.video.DynamicPlayVideo
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.expand.DynamicBaseExpand
import com.valnovo.live.ui.dynamic.expand.VideoPlayExpand
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class DynamicLiveExpand : DynamicBaseExpand() {

    private var videoExpand: VideoPlayExpand? = null

    override fun getViewType(position: Int, mBean: DynamicData?): Int {
        // Each call replaces the previous VideoPlayExpand, so onBindViewHolder works with
        // whichever instance was created last.
        videoExpand = VideoPlayExpand()
        // The view type is render_type plus one; when msgdetail or render_type is null it falls
        // back to 12, giving 13, and render_type 5 gives 6.
        return (mBean?.msgdetail?.render_type ?: 12) + 1
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_live
    }

    override fun viewHolder(superview: View): RecyclerView.ViewHolder {
        return DynamicLiveViewHolder(superview)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, mBean: DynamicData?) {
        super.onBindViewHolder(holder, position, mBean)
        if (holder is DynamicLiveViewHolder) {
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.tv_unfold).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            val live_params = itemView.findViewById<DynamicPlayVideo>(R.id.dv_video).layoutParams
            // Width is 47% of the screen and height is that width times 1.023, so a 1080px screen
            // gives 507 by 518 after each truncation.
            live_params.width = (DensityUtils.getWidthInPx(itemView.context) * 0.47).toInt()
            live_params.height = (live_params.width * 1.023).toInt()
            itemView.findViewById<DynamicPlayVideo>(R.id.dv_video).layoutParams = live_params
            // The English badge is used only when locallanguage equals "en"; any other value, or a
            // null application, falls to the default images, and only islive "1" counts as live.
            if (MyApplication.getInstance()?.getProperty("locallanguage") == "en") {
                itemView.findViewById<ImageView>(R.id.img_living).setImageResource(if (mBean?.msgdetail?.systemplus?.islive == "1") R.mipmap.image_broadcast_live_zbz_en else R.mipmap.image_broadcast_live_zbgb_en)
            } else {
                itemView.findViewById<ImageView>(R.id.img_living).setImageResource(if (mBean?.msgdetail?.systemplus?.islive == "1") R.mipmap.image_broadcast_live_zbz else R.mipmap.image_broadcast_live_zbgb)
            }
            // If comfrom is null the string template prints the text "null" before the watching
            // label.
            itemView.findViewById<TextView>(R.id.tv_living_number).text = ("${mBean?.msgdetail?.systemplus?.comfrom}${StringUtils.getString(R.string.people_watching)}")
            // The player view is handed to videoExpand before onBind so the bind acts on this
            // row's player.
            videoExpand?.recyclerItemNormalHolder(itemView.findViewById<DynamicPlayVideo>(R.id.dv_video))
            // The trailing lambda sends the same DYNAMIC_LIVE event and room id as the surface
            // click below.
            videoExpand?.onBind(position, mBean?.msgdetail) {
                callBack?.invoke("DYNAMIC_LIVE", mBean?.msgdetail?.systemplus?.id)
            }
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(mBean?.msgdetail, position, pageIndex)
            // Fold toggles from the head view are routed through mBean.expand, whose foldText
            // applies them only to the matching position.
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(mBean?.msgdetail, position) { isOpen, index ->
                mBean?.expand?.foldText(isOpen, index)
            }
            itemView.findViewById<DynamicPlayVideo>(R.id.dv_video)?.surface_container?.setOnClickListener {
                callBack?.invoke("DYNAMIC_LIVE", mBean?.msgdetail?.systemplus?.id)
            }
            /**
             * 点击进入详情
             */
            itemView.setOnClickListener {
                // Navigation runs only when RepeatClickUtil.isFastClick() returns true.
                if (RepeatClickUtil.isFastClick()) {
                    val mBundle = Bundle()
                    // A null bean or fcmid sends id 0.
                    mBundle.putInt("id", mBean?.fcmid ?: 0)
                    mBundle.putInt("adapterPosition", position)
                    mBundle.putInt("pageIndex", pageIndex)
                    startActivity(DynamicDetailActivity::class.java, mBundle)
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val item = viewHolder
        if (item is DynamicLiveViewHolder) {
            val itemView = item.itemView
            // Only the holder whose position matches updates its fold state; other calls are
            // ignored.
            if (position == viewHolderPosition) {
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }

    /**
     * 播放视频
     */
    override fun startPlay(itemBean: Msgdetail?, position: Int, seek: Long) {
        val item = viewHolder
        if (viewHolderPosition == position && item is DynamicLiveViewHolder) {
            val itemView = item.itemView
            itemBean?.let {
                // A player already in a playing state returns early, so the seek offset is not
                // reapplied.
                if (itemView.findViewById<DynamicPlayVideo>(R.id.dv_video).isInPlayingState) {
                    return
                }
                // The seek offset must be set before startPlayLogic so playback begins at that
                // position.
                itemView.findViewById<DynamicPlayVideo>(R.id.dv_video).setSeekOnStart(seek)
                itemView.findViewById<DynamicPlayVideo>(R.id.dv_video).startPlayLogic()
            }
        }
    }

    /**
     * 直播结束，更新ui
     */
    override fun updateLiveStats(roomId: Int) {
        val item = viewHolder
        if (item is DynamicLiveViewHolder) {
            // Compares against the base class's itemBean rather than a bound argument; a different
            // room id leaves the badge as it is, and this path only ever switches to the ended
            // badge.
            if (itemBean?.msgdetail?.systemplus?.id == roomId) {
                viewHolder?.itemView?.let {
                    if (MyApplication.getInstance()?.getProperty("locallanguage") == "en") {
                        it.findViewById<ImageView>(R.id.img_living).setImageResource(R.mipmap.image_broadcast_live_zbgb_en)
                    } else {
                        it.findViewById<ImageView>(R.id.img_living).setImageResource(R.mipmap.image_broadcast_live_zbgb)
                    }
                }
            }
        }
    }

    /**
     * 当前播放视频的控件
     */
    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        val item = viewHolder
        if (item is DynamicLiveViewHolder) {
            return item.itemView.findViewById<DynamicPlayVideo>(R.id.dv_video)
        }
        // Holders of other types defer to the base implementation.
        return super.getVideoPlay()
    }
}
