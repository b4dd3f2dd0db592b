/*
 * Binds one single-picture feed row. It sizes the thumbnail as a square from the screen width and
 * shows a long or gif badge taken from the first image's badge value. It also fills the shared
 * head and footer views and sets two click targets. A thumbnail tap opens a big-image viewer with
 * a bundle built from the item, and a tap elsewhere opens the detail screen. Fold events raised by
 * the head view come back through foldText, which only changes the head view at the matching
 * position.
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

class DynamicSinglePictureExpand : DynamicBaseExpand() {
    override fun getViewId(): Int {
        return R.layout.item_dynamic_single_picture
    }

    /**
     * The view type is one more than the item's render_type, or 1 when it is missing; for example,
     * render_type 3 gives 4.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return 1 + (bean?.msgdetail?.render_type ?: 0)
    }


    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicSinglePictureViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicSinglePictureViewHolder) {
            val view = holder.itemView
            var laytoutParams = view.findViewById<ImageView>(R.id.img_content).layoutParams
            // The thumbnail width is 52% of the screen width in pixels, truncated. On a 1080 px
            // wide screen that is 561 px, and the height below copies it so the image is square.
            laytoutParams.width = (DensityUtils.getWidthInPx(view.context) * 0.52).toInt()
            laytoutParams.height = laytoutParams.width
            view.findViewById<ImageView>(R.id.img_content).layoutParams = laytoutParams

            // The badge is hidden first so a recycled row never keeps the badge of an item bound
            // earlier; it reappears only for a recognised badge value.
            view.findViewById<ImageView>(R.id.image_type_sing).visibility=View.GONE
            bean?.msgdetail?.imgs_detail?.let {
                if(!it.isNullOrEmpty()){
                    // Only the first image's badge is checked: "long" and "gif" each show their
                    // own icon, and any other value or null hides it.
                    when(bean?.msgdetail?.imgs_detail?.get(0)?.badge){
                        "long"->{
                            view.findViewById<ImageView>(R.id.image_type_sing).visibility=View.VISIBLE
                            view.findViewById<ImageView>(R.id.image_type_sing).setImageResource(
                                R.mipmap.image_long_picture
                            )
                        }
                        "gif"->{
                            view.findViewById<ImageView>(R.id.image_type_sing).visibility=View.VISIBLE
                            view.findViewById<ImageView>(R.id.image_type_sing).setImageResource(R.mipmap.image_gif_picture)
                        }
                        else->{
                            view.findViewById<ImageView>(R.id.image_type_sing).visibility=View.GONE
                        }
                    }
                }
            }



            view.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position, pageIndex);
            // Fold and unfold events from the head view go to the item's expand object, whose
            // foldText is the method at the end of this class.
            view.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(
                bean?.msgdetail,
                position,
                callBack = { isOpen, position ->
                    bean?.expand?.foldText(isOpen, position);
                })

            if (bean?.msgdetail?.imgs_detail != null
                && !bean?.msgdetail?.imgs_detail.isNullOrEmpty()
            ) {
                // The thumbnail is the first entry's small picture, loaded with 5f and a
                // placeholder resource; with no image details, no load is started.
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                    view.context,
                    bean?.msgdetail?.imgs_detail?.get(0)?.smallpicture,
                    view.findViewById(R.id.img_content),
                    5f,
                    R.mipmap.image_placeholder_long_2
                )
            }

            // Visibility depends on the picture and smallpicture lists, not imgs_detail: the
            // thumbnail is hidden when either list is null or empty.
            view.findViewById<ImageView>(R.id.img_content).visibility =
                if (bean?.msgdetail?.picture.isNullOrEmpty()
                    || bean?.msgdetail?.smallpicture.isNullOrEmpty()
                ) View.GONE else View.VISIBLE



            // The thumbnail has its own listener, so its taps open the image viewer instead of
            // reaching the row listener. Position 0 selects the first picture.
            view.findViewById<ImageView>(R.id.img_content).setOnClickListener {
                var bundle = Bundle()
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", position)
                bundle.putString("json", bean?.msgdetail?.picture?.get(0))

                // A failure while reading the small picture is printed and skipped, so the rest of
                // the bundle is still filled and the viewer can open.
                try {
                    bundle.putString(
                        "smallJson",
                        bean?.msgdetail?.imgs_detail?.get(0)?.smallpicture
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bundle.putString(
                    "bean",
                    GsonUtils.toJson(toBean.invoke(bean?.msgdetail))
                )
                // The viewer's index comes from the item's expand object and defaults to 0, while
                // the row click below uses this expand's pageIndex.
                bundle.putInt("index", bean?.expand?.pageIndex ?: 0)
                // The viewer is only opened from an Activity context; from any other context the
                // tap does nothing.
                if (view.context is Activity) {
                    ReadBigImageUtil.init(view.context as Activity, bundle)
                        .formatImageData().show()
                }
            }

            // A tap on the rest of the row, when RepeatClickUtil.isFastClick returns true, opens
            // the detail screen with the item's fcmid (0 if null), its adapter position and the
            // page index.
            view.setOnClickListener {
                if (RepeatClickUtil.isFastClick()) {
                    var bundle = Bundle()
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition", position)
                    bundle.putInt("pageIndex", pageIndex)
                    startActivity(DynamicDetailActivity::class.java, bundle)
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        // The fold is applied only when the stored holder is a single-picture holder and the
        // event's position equals viewHolderPosition; an event for any other position leaves this
        // head view unchanged.
        if (viewHolder is DynamicSinglePictureViewHolder) {
            var view = (viewHolder as DynamicSinglePictureViewHolder).itemView
            if (position == viewHolderPosition) {
                view.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen);
            }
        }
    }
}
