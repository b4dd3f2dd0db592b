/*
 * Binds a feed item with one square image, plus header and footer views. The image is sized from
 * the screen width and loaded from the first small picture with rounded corners. Tapping the image
 * opens ReadBigImageUtil with the first picture and first small picture. Tapping elsewhere on the
 * item opens DynamicDetailActivity. foldText updates the header only for the holder whose
 * viewHolderPosition matches.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RepeatClickUtil
import com.star.baselibrary.util.GsonUtils

/**
 * gif渲染类型
 */
class DynamicGifPictureExpand : DynamicBaseExpand() {

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one. It falls back to 12 when render_type or its
        // parents are null.
        return bean?.msgdetail?.render_type?.plus(1) ?: 12
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicGifPictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, adapterPosition: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, adapterPosition, bean)
        if (holder is DynamicGifPictureViewHolder) {
            with(holder.itemView) {
                val layoutParams = findViewById<ImageView>(R.id.img_content).layoutParams
                // Width is 29% of the screen width in pixels, and height is set equal to it. For
                // example, 1080 px gives 313 px, because 313.2 is truncated.
                layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.29).toInt()
                layoutParams.height = layoutParams.width
                findViewById<ImageView>(R.id.img_content).layoutParams = layoutParams
                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, adapterPosition, pageIndex)
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, adapterPosition) { isOpen: Boolean, position: Int ->
                    bean?.expand?.foldText(isOpen, position)
                }
                // Loading is skipped when imgs_detail is null or empty.
                if (bean?.msgdetail?.imgs_detail?.isNotEmpty() == true) {
                    bean.msgdetail?.imgs_detail?.let {
                        GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, it[0].smallpicture, findViewById<ImageView>(R.id.img_content), 5f, R.mipmap.default_livr_mine)
                    }
                }
                findViewById<ImageView>(R.id.img_content).setOnClickListener {
                    // Returns only when picture is an empty list. A null picture gets past this
                    // check.
                    if (bean?.msgdetail?.picture?.isEmpty() == true) {
                        return@setOnClickListener
                    }

                    val bundle = Bundle()
                    bundle.putInt("position", 0)
                    bundle.putInt("adapterPosition", adapterPosition)
                    // Unlike the grid item, json and smallJson here hold single strings, not
                    // serialized lists.
                    bundle.putString("json", bean?.msgdetail?.picture?.get(0))
                    // The viewer is not opened when there are no image details.
                    if (bean?.msgdetail?.imgs_detail?.isNotEmpty() == true) {
                        bean.msgdetail?.imgs_detail?.let {
                            bundle.putString("smallJson", it[0].smallpicture)
                        }
                    } else {
                        return@setOnClickListener
                    }
                    bundle.putString("bean", GsonUtils.toJson(toBean(bean?.msgdetail)))
                    bundle.putInt("index", bean?.expand?.pageIndex ?: 0)
                    // The viewer opens only when the context is an Activity.
                    if (context is Activity) {
                        ReadBigImageUtil.init(context as Activity, bundle).formatImageData().show()
                    }
                }
                setOnClickListener {
                    // The detail screen opens only when isFastClick returns true. The Bundle
                    // carries the item id, adapter position and page index.
                    if (RepeatClickUtil.isFastClick()) {
                        val bundle = Bundle()
                        bundle.putInt("id", bean?.fcmid ?: 0)
                        bundle.putInt("adapterPosition", adapterPosition)
                        bundle.putInt("pageIndex", pageIndex)
                        startActivity(DynamicDetailActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicGifPictureViewHolder) {
            val holder = viewHolder as DynamicGifPictureViewHolder
            with(holder.itemView) {
                // The header fold state changes only when the position matches this holder's
                // viewHolderPosition.
                if (position == viewHolderPosition) {
                    findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
                }
            }
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_gif_picture
    }
}
