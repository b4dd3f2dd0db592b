/*
 * Builds and fills the detail card for a live-broadcast post, using the item_dynamic_live layout.
 * getView inflates the layout and creates the VideoPlayExpand; updatedUiData then fills the video,
 * live badge, viewer count, head and footer from a Msgdetail. The later update methods refresh the
 * footer counts, start playback or switch the live badge, and each does nothing while view is
 * still null. A tap on the video surface and the player's own bind callback both send
 * "DYNAMIC_LIVE" with the systemplus id through callBack.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.gsyvideoplayer.video.DynamicPlayVideo
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils

class DynamicDetailLiveExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view: View? = null
    private var videoExpand: VideoPlayExpand? = null
    override fun getView(context: Context): View {
        // Inflating with a null parent leaves the root without layout params, so full width and
        // wrap-content height are set by hand on the next line.
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_live, null)
        view!!.layoutParams = (ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        // Created here, so before getView runs the videoExpand?. calls in updatedUiData are
        // skipped.
        videoExpand = VideoPlayExpand()
        super.getView(context)
        return view!!
    }

    override fun updatedUiData(it: Msgdetail?) {
        super.updatedUiData(it)
        view?.run {
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            // The player is 47% of the screen width and a little taller than wide; on a 1080 px
            // screen, 1080 * 0.47 = 507.6 truncates to 507, and 507 * 1.023 = 518.66 truncates to
            // 518.
            val layoutParams = findViewById<DynamicPlayVideo>(R.id.dv_video).layoutParams
            layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.47).toInt()
            layoutParams.height = (layoutParams.width * 1.023).toInt()
            findViewById<DynamicPlayVideo>(R.id.dv_video).layoutParams = layoutParams
            // The English locale picks the _en badge images. In both branches, islive equal to "1"
            // selects the first image and any other value, or a missing systemplus, selects the
            // second.
            if (MyApplication.getInstance().getProperty("locallanguage") == ("en")) {
                findViewById<ImageView>(R.id.img_living)
                    .setImageResource(if (it?.systemplus?.islive == "1") R.mipmap.image_broadcast_live_zbz_en else R.mipmap.image_broadcast_live_zbgb_en)
            } else {
                findViewById<ImageView>(R.id.img_living)
                    .setImageResource(if (it?.systemplus?.islive == "1") R.mipmap.image_broadcast_live_zbz else R.mipmap.image_broadcast_live_zbgb)
            }

            findViewById<TextView>(R.id.tv_living_number).text =
                (it?.systemplus?.comfrom.toString() + StringUtils.getString(R.string.people_watching))


            // The holder must be given the player view before onBind binds the item at position 0.
            videoExpand?.recyclerItemNormalHolder(findViewById(R.id.dv_video))
            videoExpand?.onBind(0, it) {
                callBack?.invoke("DYNAMIC_LIVE", it?.systemplus?.id)
            }
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .uiSetData(it, it?.position ?: 0, index)
            // The footer is filled and then hidden, so it keeps its data without showing on this
            // card.
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).viewVisible(false)
            // The fold callback ignores canFold and only applies isFold to the head text.
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(
                it,
                0
            ) { isFold, canFold ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(isFold)
            }
            findViewById<DynamicPlayVideo>(R.id.dv_video)?.surface_container?.setOnClickListener { _ ->
                callBack?.invoke("DYNAMIC_LIVE", it?.systemplus?.id)
            }
        }
    }

    override fun updateLikeView() {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateLike(t)
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.run {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .updateCommentNumberVisible(list)
        }

    }

    override fun updateCommentNumber(number: Int) {
        view?.run {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .updateCommentNumber(number)
        }
    }

    override fun reduceCommentNumber(number: Int) {
        view?.run {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .reduceCommentNumber(number)
        }
    }

    override fun startPlay(seek: Long) {
        view?.run {
            findViewById<DynamicPlayVideo>(R.id.dv_video)?.let {
                // The seek position is set before startPlayLogic so playback begins there rather
                // than at zero.
                it.setSeekOnStart(seek)
                it.startPlayLogic()
            }
        }

    }

    override fun updateLiveStats(roomId: Int) {
        view?.run {
            // Only the card whose systemplus id equals roomId reacts. It switches to the same
            // badge used when islive is not "1", and no branch here switches it back.
            val flag = roomId == t?.systemplus?.id
            if (flag) {
                if (MyApplication.getInstance().getProperty("locallanguage") == ("en")) {
                    findViewById<ImageView>(R.id.img_living)
                        .setImageResource(R.mipmap.image_broadcast_live_zbgb_en)
                } else {
                    findViewById<ImageView>(R.id.img_living)
                        .setImageResource(R.mipmap.image_broadcast_live_zbgb)
                }

            }

        }
    }
}
