/*
 * Builds the detail item for a post with one picture: getView inflates and keeps the layout, and
 * updatedUiData sizes a square picture, fills the footer and head views, loads the first thumbnail
 * and sets a tap that opens ReadBigImageUtil. Each update method reaches the footer through the
 * stored view, so it does nothing before getView has run.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.util.GsonUtils

class DynamicDetailSinglePictureExpand : DynamicDetailBaseExpand<Msgdetail>() {

    private var view: View? = null
    override fun getView(context: Context): View? {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic_single_picture, null)
        view = inflate
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    override fun updatedUiData(s: Msgdetail?) {
        super.updatedUiData(s)
        view?.let {
            // A null post leaves the whole layout untouched, including any click listener set by
            // an earlier call.
            if (s != null) {
                val pictureLayoutParams = it.findViewById<ImageView>(R.id.img_content).layoutParams
                // The square side is 52% of the screen width, truncated by toInt: a 720 px screen
                // gives 374 px from 374.4.
                pictureLayoutParams.width = (DensityUtils.getWidthInPx(it.context) * 0.52).toInt()
                pictureLayoutParams.height = pictureLayoutParams.width
                it.findViewById<ImageView>(R.id.img_content).layoutParams = pictureLayoutParams
                // The footer is filled before the head here, and s.position is used directly
                // because s is known to be non-null.
                it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                    .uiSetData(s, s.position, index)
                it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(s, 0) { status, position ->
                    it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                        .foldText(status as Boolean)
                }
                // Only the first thumbnail is loaded; a null or empty imgs_detail leaves the
                // picture as it was.
                s.imgs_detail?.let {imgsDetail ->
                    if (imgsDetail.isNotEmpty()) {
                        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                            it.context,
                            imgsDetail[0].smallpicture,
                            it.findViewById<ImageView>(R.id.img_content),
                            R.mipmap.default_livr_mine
                        )
                    }
                }
                it.findViewById<ImageView>(R.id.img_content).setOnClickListener { view ->
                    val bundle = Bundle()
                    // The single picture is always index 0 in the viewer.
                    bundle.putInt("position", 0)
                    bundle.putInt("adapterPosition", s.position)
                    val imgsDetail = s.imgs_detail
                    // Both the bundle's "smallJson" entry and opening the viewer require a non-empty
                    // imgs_detail; without it the tap does nothing.
                    if (imgsDetail != null && imgsDetail.isNotEmpty()){
                        // Unlike the profile-picture item, a null smallpicture is passed on as
                        // null rather than an empty string.
                        bundle.putString("smallJson", imgsDetail[0].smallpicture)
                        val picture = s.picture
                        // "json" is added only when picture has at least one element.
                        if (picture != null && picture.isNotEmpty())
                            bundle.putString("json", picture[0])
                        // The bean JSON is built from the base class's toBean applied to this
                        // post.
                        bundle.putString("bean", GsonUtils.toJson(toBean.invoke(s)))
                        // A non-Activity context skips the viewer without notice after the bundle
                        // is built.
                        if (it.context is Activity) {
                            (it.context as Activity).apply {
                                ReadBigImageUtil.init(this, bundle)
                                    .formatImageData()
                                    .show()
                            }

                        }
                    }

                }
            }

        }
    }


    override fun updateLikeView() {
        view?.let {
            // Forwards the base class's t to the footer's updateLike; the comment-count methods
            // below forward to the footer the same way.
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumberVisible(list)
        }
    }

    override fun updateCommentNumber(number: Int) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumber(number)
        }
    }

    override fun reduceCommentNumber(number: Int) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).reduceCommentNumber(number)
        }
    }
}
