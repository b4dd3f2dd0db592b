/*
 * Binds one cell of the shopping guide list. It sizes the card from the screen width and fills the
 * cover and audience count. From the first goods item it sets the title, shop, price and coupon
 * badge, and it shows up to four round goods images. The label, background, price colour and
 * first-head frame are chosen from that first item's live_status and promotion_type. The cell's
 * video player is then prepared through a VideoPlayExpand made for this bind. Both the bind
 * callback and a tap on the surface container stop all videos and open the bean's jump url, with
 * room type 4 or 5.
 */
package com.valnovo.live.ui.live.expand

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.entity.response.ShoppingGuideBean
import com.valnovo.live.ui.dynamic.expand.VideoPlayExpand
import com.valnovo.live.utils.DimensUtil
import com.valnovo.live.utils.FastClickUtil
import com.valnovo.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.util.SizeUtils
import kotlinx.android.synthetic.main.item_shopping_guide_list.view.*

/**
 * 购物导览
 * */
class LiveShoppingGuideListExpend : LiveBaseExpand<ShoppingGuideBean>() {
    // This layout is inflated for each cell, and viewHolder wraps it in
    // LiveShoppingGuideListViewHolder, the one holder type that onBindViewHolder fills.
    override fun getViewId(): Int {
        return R.layout.item_shopping_guide_list
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return LiveShoppingGuideListViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: ShoppingGuideBean) {
        super.onBindViewHolder(holder, position, bean)
        // A holder of any other type gets only the base binding.
        if (holder is LiveShoppingGuideListViewHolder) {
            // The player helper is a local value and is not kept by this expand, so each bind
            // starts from a new instance.
            val expand = VideoPlayExpand()
            val itemView = holder.itemView
            GlideUtil.getInstance().loadWebpCustomCorner(holder.itemView.context, bean?.cover_url, itemView.iv_cover, 12f)
            //宣传页
            val layoutParamsA = itemView.cl_nearby.layoutParams
            // The width is half of the screen width after a 33dp margin. For example, a 1080px
            // screen at density 3 gives (1080 - 99) / 2 = 490 with integer division.
            layoutParamsA.width = (DimensUtil.getInsatance().getwidthPixels(itemView.context) - SizeUtils.dp2px(33f)) / 2
            // The height keeps a 171:275 ratio. With a width of 490 this gives 490 * 275 / 171 =
            // 788.
            layoutParamsA.height = layoutParamsA.width * 275 / 171
            itemView.cl_nearby.layoutParams = layoutParamsA
            itemView.tv_audience.setText("${bean?.audience}" + StringUtils.getString(R.string.watching))
            // A recycled cell may still show heads from a longer list, so heads 2 to 4 are hidden
            // again on every bind.
            itemView.img_head_2.visibility = View.GONE
            itemView.img_head_3.visibility = View.GONE
            itemView.img_head_4.visibility = View.GONE
            // The block needs a non-empty list, because it reads index 0 with !! throughout.
            if ((bean?.live_goods != null)) {
                bean.live_goods?.let {
                    itemView.tv_shop_name.setText(it[0]?.title)
                    itemView.tv_shop_info.setText(it[0]?.shop_name)
                    itemView.tv_price.setText("¥" + bean?.live_goods?.get(0)!!.price.toString())
                    // The price font is loaded from assets again on every bind.
                    val typeface = Typeface.createFromAsset(itemView.context.assets, "font/din1451alt_G.ttf")
                    itemView.tv_price.typeface = typeface
                    // The coupon badge and the selected state of iv_support both follow has_coupon
                    // > 0, and both are reset in the else branch for recycled cells.
                    if (it[0]!!.has_coupon > 0) {
                        itemView.ll_limited_time_offer.visibility = View.VISIBLE
                        itemView.iv_support.setBackgroundResource(R.drawable.dh_ff3065_360)
                        itemView.iv_support.isSelected = true
                        itemView.img_limited_time_offer.text = "券¥" + it[0]!!.coupon_price.toString()
                    } else {
                        itemView.ll_limited_time_offer.visibility = View.GONE
                        itemView.iv_support.isSelected = false
                    }
                    // Only list sizes 1 to 4 load head images, and any other size loads none.
                    // Heads 2 to 4 are hidden above and set visible here by list size.
                    when (it.size) {
                        1 -> {
                            GlideUtil.getInstance().loadRound(itemView.context, it[0]!!.img, itemView.img_head_1)
                        }
                        2 -> {
                            itemView.img_head_2.visibility = View.VISIBLE
                            GlideUtil.getInstance().loadRound(itemView.context, it[0]!!.img, itemView.img_head_1)
                            GlideUtil.getInstance().loadRound(itemView.context, it[1]!!.img, itemView.img_head_2)
                        }
                        3 -> {
                            itemView.img_head_2.visibility = View.VISIBLE
                            itemView.img_head_3.visibility = View.VISIBLE
                            GlideUtil.getInstance().loadRound(itemView.context, it[0]!!.img, itemView.img_head_1)
                            GlideUtil.getInstance().loadRound(itemView.context, it[1]!!.img, itemView.img_head_2)
                            GlideUtil.getInstance().loadRound(itemView.context, it[2]!!.img, itemView.img_head_3)
                        }
                        4 -> {
                            itemView.img_head_2.visibility = View.VISIBLE
                            itemView.img_head_3.visibility = View.VISIBLE
                            itemView.img_head_4.visibility = View.VISIBLE
                            GlideUtil.getInstance().loadRound(itemView.context, it[0]!!.img, itemView.img_head_1)
                            GlideUtil.getInstance().loadRound(itemView.context, it[1]!!.img, itemView.img_head_2)
                            GlideUtil.getInstance().loadRound(itemView.context, it[2]!!.img, itemView.img_head_3)
                            GlideUtil.getInstance().loadRound(itemView.context, it[3]!!.img, itemView.img_head_4)
                        }
                    }
                    // The label shows when the item is live or on promotion, and it uses the sale
                    // icon only when promotion_type is 1. For example, live_status 1 with
                    // promotion_type 0 shows the explain label, hides the background and paints
                    // the price black28.
                    itemView.img_price_type.visibility = if (it[0]!!.live_status == 1 || it[0]!!.promotion_type == 1) View.VISIBLE else View.GONE
                    itemView.img_price_type.setImageResource(if (it[0]!!.promotion_type == 1) R.mipmap.icon_label_sale_small else R.mipmap.icon_label_explain_small)
                    // The background stays in layout as INVISIBLE in either of two cases: the item
                    // is live, or both status values are 0. So live_status 0 with promotion_type 1
                    // shows it.
                    itemView.img_bg.visibility = if (it[0]!!.live_status == 1 || (it[0]!!.live_status == 0 && it[0]!!.promotion_type == 0)) View.INVISIBLE else View.VISIBLE
                    itemView.tv_price.setTextColor(itemView.context.resources.getColor(if (it[0]!!.live_status == 1) R.color.black28 else R.color.red_FF2D52))
                    // This is the same condition as the label. The else branch clears head 1's
                    // background so a recycled cell does not keep the frame.
                    if (it[0]!!.promotion_type == 1 || it[0]!!.live_status == 1) {
                        itemView.img_head_1.setBackgroundResource(R.drawable.shopping_dh_360)
                        itemView.img_head_1.isSelected = (it[0]!!.promotion_type == 1)
                    } else {
                        itemView.img_head_1.setBackgroundResource(0)
                    }
                }
            }
            // The player is prepared before onBind below, which receives the jump callback.
            expand.recyclerNormalHolder(itemView.video_player)
            itemView.video_player.viewBgFilletGone(true)
            itemView.video_player.setVisibleView(false)
            //创建宣传视频
            if (bean != null) {
                // When this callback runs, taps that FastClickUtil counts as fast are ignored, and
                // an empty jump url does nothing. Otherwise all videos are released before the
                // jump opens, with room type 4.
                expand.onBind(position, bean) {
                    if (!FastClickUtil.isFastClick()) {
                        val url = bean.jump ?: ""
                        if (!TextUtils.isEmpty(url)) {
                            GSYVideoManager.releaseAllVideos()
                            JsToJumpUtil.getInstance().setLiveRoomType(4)
                            JsToJumpUtil.getInstance().JsTo(url, itemView.context, "", false)
                        }
                    }
                }
            }
            // The surface tap does the same jump with room type 5, and the safe calls skip the
            // listener when the player or its container is null.
            itemView.video_player?.surface_container?.setOnClickListener {
                if (!FastClickUtil.isFastClick()) {
                    val url = bean?.jump ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        GSYVideoManager.releaseAllVideos()
                        JsToJumpUtil.getInstance().setLiveRoomType(5)
                        JsToJumpUtil.getInstance().JsTo(url, itemView.context, "", false)
                    }
                }
            }
        }
    }

}
