/*
 * Renders a live-stream card in the dynamic feed. Binding fills the avatar, nickname, time, city
 * and title from the bean's msgdetail, falling back to the unknown string. It shows like_num_int
 * with the onlookers label and loads a cover image sized as a square almost as wide as the screen.
 * Tapping the card follows the systemplus jump target, and tapping the avatar opens the user's
 * profile page with user_id in a bundle.
 */
package com.valnovo.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil

class DynamicComprehensiveLiveExpand : DynamicBaseExpand() {

    /**
     * The view type is render_type plus one, so render_type 3 gives 4; a missing bean or msgdetail
     * uses 16 and gives 17.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return (bean?.msgdetail?.render_type ?: 16) + 1
    }

    override fun getViewId(): Int {
        return R.layout.item_livefilm_linear_new
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicComprehensiveLiveViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        // The base bind stores the context, holder and bean, which startActivity in the avatar
        // click relies on.
        super.onBindViewHolder(holder, position, bean)
        var itemView = holder.itemView
        GlideUtil.getInstance().loadRound(itemView.context, bean?.msgdetail?.usermsg?.avatar, itemView.findViewById(R.id.iv_avatar))
        itemView.findViewById<TextView>(R.id.tv_live_nick).text = bean?.msgdetail?.usermsg?.nickname ?: StringUtils.getString(R.string.unknown)
        itemView.findViewById<TextView>(R.id.tv_live_time).text = bean?.difftime ?: StringUtils.getString(R.string.unknown)
        itemView.findViewById<TextView>(R.id.tv_live_city).text = bean?.msgdetail?.address ?: StringUtils.getString(R.string.unknown)
        itemView.findViewById<Button>(R.id.live_title).text = bean?.msgdetail?.systemplus?.title ?: StringUtils.getString(R.string.unknown)
        itemView.findViewById<TextView>(R.id.tv).text = "${bean?.msgdetail?.like_num_int} ${StringUtils.getString(R.string.onlookers)}"
        itemView.findViewById<ImageView>(R.id.iv_rest).visibility = View.GONE

        var Language = MyApplication.getInstance().getProperty("locallanguage")
        if (itemView.findViewById<ImageView>(R.id.iv_rest).visibility == View.VISIBLE) {
            if (Language == "en") {
                itemView.findViewById<ImageView>(R.id.iv_rest).setImageResource(R.mipmap.icon_label_xiuxi_en)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_rest).setImageResource(R.mipmap.icon_label_xiuxi)
            }
        }
        GlideUtil.getInstance().loadRoundImage(itemView.context, bean?.msgdetail?.cover_url, itemView.findViewById(R.id.iv_live_user_pic), 15f)
        // The cast requires the cover ImageView's parent to be a FrameLayout. The width is the
        // screen width in px minus 14dp, so a 1080px screen where 14dp converts to 42px gives
        // 1038, and the height equals the width.
        var params = itemView.findViewById<ImageView>(R.id.iv_live_user_pic).layoutParams as FrameLayout.LayoutParams
        params.width = DensityUtils.getWidthInPx(itemView.context).toInt() - DensityUtils.dip2px(itemView.context, 14f)
        params.height = params.width
        itemView.findViewById<ImageView>(R.id.iv_live_user_pic).setLayoutParams(params)

        itemView.setOnClickListener {
            // Each bind sets a new listener that captures this bind's bean, so a recycled holder
            // jumps to the current item.
            JsToJumpUtil.getInstance().JsTo(bean?.msgdetail?.systemplus?.jump, itemView.context, "", false)
        }
        itemView.findViewById<ImageView>(R.id.iv_avatar).setOnClickListener {
            // If there is no user_id, tapping the avatar does nothing.
            bean?.msgdetail?.usermsg?.user_id?.let {
                val bundle = Bundle()
                bundle.putString("user_id", it)
                startActivity(OtherUserInformationActivity::class.java, bundle)
            }
        }
    }


}
