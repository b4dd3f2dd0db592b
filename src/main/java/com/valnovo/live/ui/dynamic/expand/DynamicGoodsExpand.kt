/*
 * Binds a shared-product post into a RecyclerView row: it supplies the view type, layout and
 * holder, then fills the shared header and footer plus the product card. The card shows the
 * product image, the title with a shop-type icon, and either a coupon with share commission or a
 * full-reduction label, followed by price and sales count. Tapping the product card opens product
 * detail, and tapping anywhere else on the row opens the post's detail screen. Fold requests from
 * the header go through the bean's expand object and reach this row's header only when the
 * position matches viewHolderPosition.
 */
package com.valnovo.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RepeatClickUtil
import com.valnovo.live.utils.TextSpannableUtil

/**
 * 我的动态-分享商品
 * */
class DynamicGoodsExpand : DynamicBaseExpand() {

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // Shifts render_type up by one, so render_type 3 gives view type 4; a null bean, msgdetail
        // or render_type gives 9.
        return bean?.msgdetail?.render_type?.plus(1) ?: 9
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_goods
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicGoodsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        // Only a DynamicGoodsViewHolder is bound here; any other holder type is left as the base
        // bind set it.
        if (holder !is DynamicGoodsViewHolder) return
        holder.itemView.apply {
            // These three views are hidden on every bind, whatever the data holds.
            findViewById<TextView>(R.id.tv_unfold).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            findViewById<TextView>(R.id.tv_address).visibility = View.GONE

            // footer View
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(
                bean?.msgdetail,
                position,
                this@DynamicGoodsExpand.pageIndex
            )

            // The lambda's position parameter shadows the outer one, so foldText receives whatever
            // position the head view reports.
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(
                bean?.msgdetail,
                position
            ) { isOpen, position -> bean?.expand?.foldText(isOpen, position) }


            // When systemplus is null, this whole block is skipped and none of the product views
            // are written.
            bean?.msgdetail?.systemplus?.let {
                GlideUtil.getInstance()
                    .loadWebpDefaultCornerDefaultImg(
                        context, it.img,
                        findViewById<ImageView>(R.id.img_goods_bg), R.mipmap.default_livr_mine
                    )
                //设置数据
                findViewById<TextView>(R.id.tv_goods_name).text =
                    if (it.title.isNullOrEmpty()) "" else it.title
                // Shop types other than the four listed keep this initial icon, which is the same
                // one used for "C".
                var imgId = R.mipmap.icon_tk_taobao_big
                when (it.shop_type) {
                    "C" -> imgId = R.mipmap.icon_tk_taobao_big
                    "B" -> imgId = R.mipmap.icon_tk_tianmao_big
                    "J" -> imgId = R.mipmap.icon_tk_jingdong_big
                    "P" -> imgId = R.mipmap.icon_tk_pingduoduo_big
                }
                // Runs after the plain title has been set and passes the raw title, which may be
                // null, together with the chosen icon.
                TextSpannableUtil.addImage(it.title, findViewById(R.id.tv_goods_name), imgId)
                // A comfrom of 0 shows a coupon and the share commission; any other value shows a
                // full-reduction label and hides the commission.
                if (it.comfrom == 0) {
                    findViewById<TextView>(R.id.tv_coupon)
                        .setBackgroundResource(R.mipmap.image_coupon_fxz)

                    // For example, a coupon_price of "5" gives "劵¥5"; an empty or null price gives
                    // empty text and the view is hidden.
                    findViewById<TextView>(R.id.tv_coupon).text =
                        if (it.coupon_price.isNullOrEmpty()) "" else "劵¥${it.coupon_price}"
                    findViewById<TextView>(R.id.tv_coupon).visibility =
                        if (it.coupon_price.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    // The commission view stays visible even when commission is empty, in which
                    // case it shows empty text.
                    findViewById<TextView>(R.id.tv_share_money).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_share_money).text =
                        if (it.commission.isNullOrEmpty()) "" else "分享赚¥${it.commission}"
                } else {
                    findViewById<TextView>(R.id.tv_coupon)
                        .setBackgroundResource(R.mipmap.image_dynamic_mj)

                    findViewById<TextView>(R.id.tv_coupon).visibility =
                        if (it.full_reduction.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    findViewById<TextView>(R.id.tv_coupon).text =
                        if (it.full_reduction.isNullOrEmpty()) "" else it.full_reduction

                    findViewById<TextView>(R.id.tv_coupon).visibility =
                        if (it.full_reduction.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    findViewById<TextView>(R.id.tv_share_money).visibility = View.GONE
                }
                // An empty or null discount_price is shown as "0".
                findViewById<TextView>(R.id.tv_money).text =
                    if (it.discount_price.isNullOrEmpty()) "0" else it.discount_price

                // For example, a volume of "120" gives "120人已抢".
                findViewById<TextView>(R.id.tv_buy_number).text =
                    if (it.volume.isNullOrEmpty()) "0人已抢" else "${it.volume}人已抢"
            }

            findViewById<ConstraintLayout>(R.id.cl_goods).setOnClickListener {
                val bundle = Bundle()
                // The id is passed as a String, or as null when systemplus or its id is missing.
                bundle.putString("id", bean?.msgdetail?.systemplus?.id?.toString())
                startActivity(LiveProductDetailActivity::class.java, bundle)
            }
            // The row listener only fires for taps outside cl_goods, because that child view
            // handles its own clicks.
            this.setOnClickListener {
                // The detail screen opens only when isFastClick returns true.
                if (RepeatClickUtil.isFastClick()) {
                    val bundle = Bundle()
                    // A null fcmid is sent as 0.
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition", position)
                    bundle.putInt("pageIndex", this@DynamicGoodsExpand.pageIndex)
                    startActivity(DynamicDetailActivity::class.java, bundle)
                }
            }

        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val holder = viewHolder
        if (holder is DynamicGoodsViewHolder) {
            // Fold requests for any position other than viewHolderPosition are ignored.
            if (position == viewHolderPosition) {
                holder.itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(isOpen)
            }
        }
    }

}
