/*
 * Binds one LiveHotPkBean into a two-sided PK card for a RecyclerView list, with the active side
 * filling the left views and the target side the right views. getViewId names the item layout, and
 * viewHolder wraps each view it is given in a LivePkListViewHolder. onBindViewHolder then fills in
 * text, level icons and the energy bar, sizes four trapezoid images from the screen width, loads
 * both covers and wires each cover to that side's jump.
 */
package com.valnovo.live.ui.live.expand

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.entity.response.bean.LiveHotPkBean
import com.valnovo.live.utils.DimensUtil
import com.valnovo.live.utils.FastClickUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.view.TrapezoniadaImageView

class LivePkListExpend : LiveBaseExpand<LiveHotPkBean>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder = LivePkListViewHolder(view)

    /**
     * Every view is found by id on each bind, and the click listeners are set again each time, so
     * a recycled row shows only the latest bean's data and jump targets.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: LiveHotPkBean) {
        super.onBindViewHolder(holder, position, bean)
        (holder as? LivePkListViewHolder)?.let {
            holder.itemView.run {
                // Both audience counters get the font from the app assets; the other text views
                // keep the layout's font.
                val typeface = Typeface.createFromAsset(context.assets, "font/din1451alt_G.ttf")
                findViewById<TextView>(R.id.left_watch_num).typeface = typeface
                findViewById<TextView>(R.id.right_watch_num).typeface = typeface

                findViewById<TextView>(R.id.left_nickname).text = bean?.active_info?.nickname ?: ""
                // A missing city falls back to the localized unknown string, while a missing
                // nickname shows as empty text.
                findViewById<TextView>(R.id.left_city).text = bean?.active_info?.city ?: StringUtils.getString(R.string.unknown)
                findViewById<ImageView>(R.id.left_level).setImageResource(LiveUtils.getLevelRes(bean?.active_info?.level?.toString()))
                findViewById<TextView>(R.id.left_watch_num).text = bean?.active_info?.audience?.toString()
                findViewById<TextView>(R.id.tv_pk_progress_leftside).text = bean?.active_energy?.toString()

                findViewById<TextView>(R.id.right_nickname).text = bean?.target_info?.nickname ?: ""
                findViewById<TextView>(R.id.right_city).text = bean?.target_info?.city ?: StringUtils.getString(R.string.unknown)
                findViewById<ImageView>(R.id.right_level).setImageResource(LiveUtils.getLevelRes(bean?.target_info?.level.toString()))

                findViewById<TextView>(R.id.right_watch_num).text = bean?.target_info?.audience?.toString()
                findViewById<TextView>(R.id.tv_pk_progress_rightside).text = bean?.target_energy?.toString()
                // energy is read as a fraction scaled to a percentage, and toInt truncates: 0.357
                // gives 35, and a null bean or energy gives 0.
                findViewById<ProgressBar>(R.id.id_progressbar01).progress = ((bean?.energy ?: 0.0) * 100).toInt()

                val params = findViewById<TrapezoniadaImageView>(R.id.trapeImg_left).layoutParams as FrameLayout.LayoutParams
                // The left images overlap the right ones by fixed pixel offsets using integer
                // division: on a 1080 px wide screen the width is 540 - 25 = 515 and the right
                // margin is 540 + 150 = 690.
                params.width = DimensUtil.getInsatance().getwidthPixels(context) / 2 - 25
                params.rightMargin = DimensUtil.getInsatance().getwidthPixels(context) / 2 + 150
                findViewById<TrapezoniadaImageView>(R.id.trapeImg_left).layoutParams = params

                // image_1 gets exactly the same size and margin as trapeImg_left so the two stack
                // in the FrameLayout.
                val params0 = findViewById<TrapezoniadaImageView>(R.id.image_1).layoutParams as FrameLayout.LayoutParams
                params0.width = DimensUtil.getInsatance().getwidthPixels(context) / 2 - 25
                params0.rightMargin = DimensUtil.getInsatance().getwidthPixels(context) / 2 + 150
                findViewById<TrapezoniadaImageView>(R.id.image_1).layoutParams = params0

                val params2 = findViewById<TrapezoniadaImageView>(R.id.trapeImg_right).layoutParams as FrameLayout.LayoutParams
                // For a 1080 px screen the right images are 540 + 110 = 650 wide, with a left
                // margin of 540 - 85 = 455.
                params2.width = DimensUtil.getInsatance().getwidthPixels(context) / 2 + 110
                params2.leftMargin = DimensUtil.getInsatance().getwidthPixels(context) / 2 - 85
                findViewById<TrapezoniadaImageView>(R.id.trapeImg_right).layoutParams = params2

                val params3 = findViewById<TrapezoniadaImageView>(R.id.image_2).layoutParams as FrameLayout.LayoutParams
                params3.width = DimensUtil.getInsatance().getwidthPixels(context) / 2 + 110
                params3.leftMargin = DimensUtil.getInsatance().getwidthPixels(context) / 2 - 85
                findViewById<TrapezoniadaImageView>(R.id.image_2).layoutParams = params3

                // A null bean, side or cover_url passes an empty string, so the call gets the long
                // placeholder resource to show instead.
                val coverUrl = bean?.active_info?.cover_url ?: ""
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, coverUrl,
                    findViewById<TrapezoniadaImageView>(R.id.trapeImg_left), 1.0f, R.mipmap.image_placeholder_long_2)

                val coverUrl2 = bean?.target_info?.cover_url ?: ""
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, coverUrl2,
                    findViewById<TrapezoniadaImageView>(R.id.trapeImg_right), 1.0f, R.mipmap.image_placeholder_long_2)

                findViewById<TrapezoniadaImageView>(R.id.trapeImg_left).setOnClickListener {
                    // Taps that FastClickUtil reports as too quick are ignored, so one rapid
                    // double tap opens a single jump.
                    if (!FastClickUtil.isFastClick()) {
                        // The room type is stored on the shared JsToJumpUtil singleton right
                        // before each JsTo call on either side.
                        JsToJumpUtil.getInstance().liveRoomType = 3
                        JsToJumpUtil.getInstance().JsTo(bean?.active_info?.jump, context, "", false)
                    }
                }
                findViewById<TrapezoniadaImageView>(R.id.trapeImg_right).setOnClickListener {
                    if (!FastClickUtil.isFastClick()) {
                        JsToJumpUtil.getInstance().liveRoomType = 3
                        JsToJumpUtil.getInstance().JsTo(bean?.target_info?.jump, context, "", false)
                    }
                }


            }
        }
    }

    override fun getViewId() = R.layout.layout_hot_item
    var roomType = 0

    var ids = 0
}
