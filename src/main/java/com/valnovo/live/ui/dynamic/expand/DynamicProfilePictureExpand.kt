/*
 * Binds one feed item that shows a single square image between the shared head and footer views,
 * with a view type taken from the item's render type. Each bind hides the unfold, topic and
 * address views, sizes and loads the thumbnail, and sets two click handlers: the image opens a
 * large-image viewer and the rest of the item opens the detail screen. foldText sends the head
 * view's fold state back to the holder bound at the matching position.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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

class DynamicProfilePictureExpand : DynamicBaseExpand() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicProfilePictureViewHolder(view)
    }

    override fun getViewType(p: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one, so render_type 5 gives 6; a null bean, msgdetail
        // or render_type also gives 6.
        return (bean?.msgdetail?.render_type?.plus(1)) ?: 6
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_profile_picture
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int, bean: DynamicData?) {
        super.onBindViewHolder(p0, p1, bean)
        // Binding stops here if the holder was created by another expander, since the views below
        // come from this layout.
        if (p0 !is DynamicProfilePictureViewHolder) return
        p0.itemView.run {
            findViewById<TextView>(R.id.tv_unfold).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            findViewById<TextView>(R.id.tv_address).visibility = View.GONE

            // The thumbnail is a square 52% of the screen width; on a 1080px screen 1080 * 0.52 =
            // 561.6, which toInt truncates to 561 for both sides.
            findViewById<ImageView>(R.id.img_content).layoutParams.also {
                it.width = (DensityUtils.getWidthInPx(context) * 0.52).toInt()
                it.height = it.width
            }.let {
                // Assigning the params back makes the view request a new layout, so the new size
                // takes effect on a recycled view.
                findViewById<ImageView>(R.id.img_content).layoutParams = it
                // The head view's fold callback is passed on to the expander attached to the bean,
                // which checks the position in foldText.
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, p1) { isOpen, position ->
                    bean?.expand?.foldText(isOpen, position)
                }
                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, p1, pageIndex)

                if (bean?.msgdetail?.imgs_detail?.isNotEmpty() == true) {
                    // The thumbnail comes from the small picture of the first imgs_detail entry,
                    // with 5f rounded corners and a placeholder while loading.
                    GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                            context,
                            bean?.msgdetail?.imgs_detail!![0]?.smallpicture,
                            findViewById(R.id.img_content),
                            5f,
                            R.mipmap.image_placeholder_long_2)
                }
            }
            findViewById<ImageView>(R.id.img_content).run {
                // The image is shown only when both the picture and the smallpicture lists are
                // non-empty, even though the load above reads imgs_detail.
                visibility = if (bean?.msgdetail?.picture?.isNotEmpty() == true && bean?.msgdetail?.smallpicture?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

            findViewById<ImageView>(R.id.img_content).setOnClickListener {
                // Only an empty list returns here; a null picture list continues, and the viewer
                // can still open from imgs_detail without a json entry.
                if (bean?.msgdetail?.picture?.isEmpty() == true) return@setOnClickListener
                val bundle = Bundle()
                bundle.putInt("position", 0)              //当前图片所在的位置
                bundle.putInt("adapterPosition", p1)
                bean?.msgdetail?.picture?.run {
                    if (this.isNotEmpty())
                        bundle.putString("json", this[0])
                }
                bean?.msgdetail?.imgs_detail?.run {
                    if (this.isNotEmpty()) {
                        bundle.putString("smallJson", this[0]?.smallpicture)
                        bundle.putString("bean", GsonUtils.toJson(toBean(bean?.msgdetail)))
                        bundle.putInt("index", bean?.expand?.pageIndex ?: 0)
                        // The viewer opens only when imgs_detail has an entry and the view's
                        // context is an Activity.
                        if (context is Activity) {
                            ReadBigImageUtil.init(context as Activity, bundle)?.formatImageData()?.show()
                        }
                    }
                }
            }

            setOnClickListener {
                // The detail screen opens only when RepeatClickUtil.isFastClick() returns true.
                if (!RepeatClickUtil.isFastClick()) return@setOnClickListener
                val bundle = Bundle()
                // A null bean or fcmid sends id 0.
                bundle.putInt("id", bean?.fcmid ?: 0)
                bundle.putInt("adapterPosition", p1)
                bundle.putInt("pageIndex", pageIndex)
                startActivity(DynamicDetailActivity::class.java, bundle)
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        // The holder is updated only if it is this expander's type and its stored position equals
        // the callback position, so a recycled holder showing another item is left alone.
        if (viewHolder is DynamicProfilePictureViewHolder && position == viewHolderPosition) {
            viewHolder!!.itemView.apply {
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }


}
