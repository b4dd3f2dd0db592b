/*
 * Builds and fills the detail card for a goods post. getView inflates the layout and must run
 * before updatedUiData, because every other method works through the stored view and does nothing
 * while it is null. updatedUiData hides the topic and address rows, hands the post to the shared
 * head and footer views, fills the goods block from systemplus, and wires a click on the goods
 * area that opens the product detail screen. The like and comment-count methods forward to the
 * footer view, so those parts refresh without rebinding the whole card.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.TextSpannableUtil

/**
 * 商品动态
 */
class DynamicDetailGoodsExpand : DynamicDetailBaseExpand<Msgdetail>() {

    /**
     * Stays null until getView runs; until then each update method is a no-op.
     */
    private var view: View? = null

    override fun getView(context: Context): View? {
        // The layout is inflated with no parent, which drops the root's XML layout params, so full
        // width and wrapped height are set on the next line.
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_goods, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        return view
    }

    override fun updatedUiData(t: Msgdetail?) {
        super.updatedUiData(t)
        view?.apply {
            //话题
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            //地址
            findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            //底部
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(t, t?.position
                    ?: 0, index)
            //头部
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(t, 0) { isFold, listText ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFold)
            }

            // The goods views are filled only when systemplus is non-null; otherwise they keep
            // whatever they showed before.
            t?.systemplus?.let {
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, it.img, findViewById(R.id.img_goods_bg), R.mipmap.default_livr_mine)

                findViewById<TextView>(R.id.tv_goods_name).text = if (it.title != null && it.title.isNotEmpty()) it.title else ""
                // The icon starts as icon_tk_taobao_big; shop_type "J", "B" or "P" picks another
                // icon, and any other value, including null, keeps the first one.
                var iconId = R.mipmap.icon_tk_taobao_big
                when (it.shop_type) {
                    "J" -> {
                        iconId = R.mipmap.icon_tk_jingdong_big
                    }
                    "B" -> {
                        iconId = R.mipmap.icon_tk_tianmao_big
                    }
                    "P" -> {
                        iconId = R.mipmap.icon_tk_pingduoduo_big
                    }
                }
                // This runs after the plain title was set on the same TextView, so its result is
                // what the name view finally shows.
                TextSpannableUtil.addImage(it.title, findViewById<TextView>(R.id.tv_goods_name), iconId)
                // A coupon_price of "5" gives "劵¥5"; null or empty gives empty text, and the view
                // is also hidden two lines down.
                findViewById<TextView>(R.id.tv_coupon).text = if (it.coupon_price != null && it.coupon_price.isNotEmpty()) "劵¥${it.coupon_price}" else ""
                // A missing or empty discount_price shows "0" rather than a blank price.
                findViewById<TextView>(R.id.tv_money).text = if (it.discount_price != null && it.discount_price.isNotEmpty()) it.discount_price else "0"
                findViewById<TextView>(R.id.tv_coupon).visibility = if (it.coupon_price != null && it.coupon_price.isNotEmpty()) View.VISIBLE else View.GONE
                // A volume of "120" shows "120人已抢"; null or empty shows "0人已抢".
                findViewById<TextView>(R.id.tv_buy_number).text = if (it.volume != null && it.volume.isNotEmpty()) "${it.volume}人已抢" else "0人已抢"
            }
            //商品点击
            findViewById<ConstraintLayout>(R.id.cl_goods).setOnClickListener {
                val bundle = Bundle().apply {
                    // If the post or its systemplus is null, the bundle carries a null "id".
                    putString("id", t?.systemplus?.id?.toString())
                }
                startActivity(LiveProductDetailActivity::class.java, bundle)
            }
        }
    }

    override fun updateLikeView() {
        view?.apply {
            // Only the footer's like state is refreshed; the rest of the card stays as last bound.
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateLike(t)

        }
    }

    /**
     * Forwards the list to the footer, which decides whether the comment count is shown.
     */
    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumberVisible(list)
        }
    }

    /**
     * Sets the footer's comment count directly to the given number.
     */
    override fun updateCommentNumber(number: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumber(number)
        }
    }

    /**
     * Passes the number to the footer's reduceCommentNumber, leaving the rest of the card as last
     * bound.
     */
    override fun reduceCommentNumber(number: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).reduceCommentNumber(number)
        }
    }
}
