/*
 * Binds one dynamic feed entry that shows a product into the item_dynamic_tk_live layout.
 * getViewType derives the row type from render_type, while getViewId and viewHolder supply the
 * layout and its holder. onBindViewHolder hides the topic, address and unfold views, then fills
 * the shared head and footer views and the goods image, title and price, and makes the row open
 * the detail page. The head view's fold callback goes through bean.expand.foldText, which acts
 * only when its position matches the stored viewHolderPosition.
 */
package com.valnovo.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RepeatClickUtil
import kotlinx.android.synthetic.main.item_dynamic_tk_live.view.*

class DynamicTkLiveExpand : DynamicBaseExpand() {


    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one, and it falls back to 10 when msgdetail or
        // render_type is null; for example, render_type 3 gives 4.
        return (bean?.msgdetail?.render_type ?: (10 - 1)) + 1
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_tk_live
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicTkLiveViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        // pageIndex, viewHolder and viewHolderPosition, which this class uses, are inherited from
        // DynamicBaseExpand.
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicTkLiveViewHolder) {
            holder.itemView.run {
                //隐藏不需要参数
                tv_unfold.visibility = View.GONE
                cl_topic.visibility = View.GONE
                tv_address.visibility = View.GONE

                //动态顶部信息
                dv_dynamic_head_view.uiSetData(bean?.msgdetail, position) { public: Boolean, position: Int ->
                    bean?.expand?.foldText(public, position)
                }
                //动态底部操作信息
                dv_dynamic_footer_view.uiSetData(bean?.msgdetail, position, pageIndex)


                //设置单独信息逻辑
                bean.let {
                    // Goods image, title and price are set only when msgdetail carries systemplus.
                    val systemplus = it?.msgdetail?.systemplus
                    // When systemplus is null nothing in this block runs, so the goods views keep
                    // whatever an earlier bind of this recycled row set; a null title or price is
                    // shown as empty text.
                    systemplus?.let { plus ->
                        //商品图片信息
                        GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, plus.img, img_goods_bg, 5f, R.mipmap.image_placeholder_long_2)
                        //商品标题
                        tv_goods_name.text = if (plus.title.isNullOrEmpty()) "" else plus.title
                        //金额标签
                        tv_money_label.text = if (plus.discount_price.isNullOrEmpty()) "" else plus.discount_price
                    }
                }

                //跳转页面
                setOnClickListener {
                    // The detail page opens only when isFastClick returns true; the bundle carries
                    // the dynamic id (0 when bean or fcmid is null), the adapter position and
                    // pageIndex.
                    if (RepeatClickUtil.isFastClick()) {
                        val bundle = Bundle()
                        bundle.putInt("id", bean?.fcmid ?: 0)//动态id
                        bundle.putInt("adapterPosition", position)//位置信息
                        bundle.putInt("pageIndex", pageIndex)
                        startActivity(DynamicDetailActivity::class.java, bundle)
                    }
                }

            }

        }

    }

    //改变状态,只改变对应position的信息
    override fun foldText(isOpen: Boolean, position: Int) {
        viewHolder.let {
            if (it is DynamicTkLiveViewHolder) {
                it.itemView.run {
                    // Only the row whose position equals the stored viewHolderPosition changes its
                    // fold state; other positions, and a stored holder of another type, are
                    // ignored.
                    if (position == viewHolderPosition) {
                        dv_dynamic_head_view.foldText(isOpen)
                    }
                }
            }
        }

    }

}
