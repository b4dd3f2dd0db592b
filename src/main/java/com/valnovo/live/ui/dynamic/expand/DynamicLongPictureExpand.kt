/*
 * Binds one feed entry that shows a single tall cover picture together with the shared header and
 * footer views. onBindViewHolder sizes the picture from the screen width and loads the first small
 * picture into it. Tapping the picture opens the big-image viewer at index 0, and tapping
 * elsewhere on the row opens DynamicDetailActivity. foldText forwards a fold or unfold request to
 * the header, but only for the bound position.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RepeatClickUtil
import com.star.baselibrary.util.GsonUtils
import kotlinx.android.synthetic.main.item_dynamic_long_picture.view.*

class DynamicLongPictureExpand : DynamicBaseExpand() {
    override fun getViewType(p: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one, so render_type 3 gives 4; when bean or msgdetail
        // is null the fixed type 11 is used instead.
        return bean?.msgdetail?.let { it.render_type + 1 } ?: 11
    }

    override fun getViewId(): Int =
        R.layout.item_dynamic_long_picture

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicLongPictureViewHolder(view)
    }

    override fun onBindViewHolder(
        p0: RecyclerView.ViewHolder,
        p1: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(p0, p1, bean)
        if (p0 is DynamicLongPictureViewHolder) {
            val itemView = p0.itemView
            val layoutParams = itemView.img_content.layoutParams
            // The picture is 31% of the screen width with a 1.7 height ratio; on a 1080 px screen
            // that gives 334 px by 567 px, because each toInt truncates.
            layoutParams.width = (DensityUtils.getWidthInPx(itemView.context) * 0.31).toInt()
            layoutParams.height = (layoutParams.width * 1.7).toInt()
            itemView.img_content.layoutParams = layoutParams
            itemView.dv_dynamic_footer_view.uiSetData(
                bean?.msgdetail,
                p1,
                pageIndex
            )
            // The header's fold callback goes through bean.expand, so the fold change reaches
            // whichever expand that bean points to.
            itemView.dv_dynamic_head_view.uiSetData(
                bean?.msgdetail,
                p1
            ) { isOpen: Boolean, position: Int ->
                bean?.expand?.foldText(isOpen, position)
            }
            bean?.msgdetail?.let {
                val draweeViews = it.imgs_detail
                // Only the first imgs_detail entry is loaded; with a null or empty list no load is
                // started, and the view keeps whatever it showed before.
                if (!draweeViews.isNullOrEmpty()) {
                    GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                        itemView.context,
                        draweeViews[0].smallpicture,
                        itemView.img_content,
                        5f,
                        com.valnovo.live.R.mipmap.image_placeholder_long_2
                    )
                }
            }
            itemView.img_content.setOnClickListener {
                // This returns only when picture exists and is empty; a null picture list passes
                // the check, and the let below then skips the "json" key.
                if (bean?.msgdetail?.picture?.size == 0) {
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", p1)
                bean?.msgdetail?.picture?.let {
                    if (it.isNotEmpty()) {
                        bundle.putString("json", it[0])
                    }
                }
                // The viewer opens only when imgs_detail has at least one entry, so a missing
                // small-picture list makes the tap do nothing even if picture is set.
                bean?.msgdetail?.imgs_detail?.let {
                    if (it.isNotEmpty()) {
                        bundle.putString("smallJson", it[0]?.smallpicture)
                        bundle.putString(
                            "bean", GsonUtils.toJson(
                                toBean(bean?.msgdetail)
                            )
                        )
                        bundle.putInt("index", bean?.expand?.pageIndex?:0)
                        val context = itemView.context
                        // ReadBigImageUtil needs an Activity, so a row inflated with a
                        // non-Activity context ignores the tap.
                        if (context is Activity) {
                            ReadBigImageUtil.init(
                                context,
                                bundle
                            ).formatImageData().show()
                        }
                    }
                }
            }

            itemView.setOnClickListener {
                // Navigation happens only when RepeatClickUtil.isFastClick() returns true; the
                // bundle carries fcmid, defaulting to 0, plus the row and page positions.
                if (RepeatClickUtil.isFastClick()) {
                    val bundle = Bundle()
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition", p1)
                    bundle.putInt("pageIndex", pageIndex)
                    startActivity(
                        DynamicDetailActivity::class.java,
                        bundle
                    )
                }
            }

        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val holder: DynamicLongPictureViewHolder? = viewHolder as? DynamicLongPictureViewHolder
        holder?.let {
            val itemView = it.itemView
            // Only the holder whose position matches viewHolderPosition is toggled, which keeps a
            // stale callback from folding a different row's text.
            if (position == viewHolderPosition) {
                itemView.dv_dynamic_head_view.foldText(isOpen)
            }
        }
    }
}
