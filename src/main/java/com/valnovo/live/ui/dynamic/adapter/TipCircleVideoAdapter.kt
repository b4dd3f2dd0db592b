/*
 * Shows video cover tiles three per row, each sized from the screen width at a 112:148 ratio.
 * Tapping the play icon opens FollowFullVideoActivity with the item's video and cover URLs and the
 * GSYVideoManager player's current position. The activity is started with startActivityForResult
 * and request code 100, so the hosting activity's onActivityResult receives the result. The item
 * view's context is cast to Activity for that call.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import com.valnovo.live.R
import com.valnovo.live.ui.activity.FollowFullVideoActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager

class TipCircleVideoAdapter : BaseAdapter<DynamicData, BaseAdapter.MyViewHolder>(){
    override fun onBaseBindViewHolder(position: Int, bean: DynamicData, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        val layoutParams: ViewGroup.LayoutParams = itemView.findViewById<ImageView>(R.id.img_circle_content).getLayoutParams()
        // Example: 1080px screen, 38dp at density 3 is 114px, so the width is (1080 - 114) / 3 =
        // 322px and the height is 322 * 148 / 112 = 425px.
        layoutParams.width = (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(itemView.context, 38f)).toInt() / 3
        layoutParams.height=layoutParams.width*148/112
        itemView.findViewById<ImageView>(R.id.img_circle_content).setLayoutParams(layoutParams)

        // The cover loads only when both msgdetail and its cover_url are non-null; otherwise the
        // view keeps whatever it last showed.
        if(bean.msgdetail!=null&&bean.msgdetail?.cover_url!=null){
            GlideUtil.getInstance().loadWebpDefaultCorner(itemView.context,bean.msgdetail?.cover_url, itemView.findViewById<ImageView>(R.id.img_circle_content))
        }

        itemView.findViewById<ImageView>(R.id.img_play_video).setOnClickListener{
            var intent = Intent(itemView.context, FollowFullVideoActivity::class.java)
            intent.putExtra("videoUrl", bean?.msgdetail?.video)
            intent.putExtra("coverUrl", bean?.msgdetail?.cover_url)
            // Position and page index are sent as empty strings for this list.
            intent.putExtra("position", "")
            intent.putExtra("pageIndex", "")
            // Under "seek" it sends the current position of the player that
            // GSYVideoManager.instance() returns.
            intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
            (itemView.context as Activity).startActivityForResult(intent, 100)
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_tip_circle_video
    }
}
