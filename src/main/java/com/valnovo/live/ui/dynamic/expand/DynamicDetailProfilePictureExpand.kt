/*
 * Builds the detail item for a post shown as one square picture: the topic and address rows are
 * hidden, the head and footer views are filled, and the first thumbnail is loaded into
 * img_content. getView must run first, because every other method goes through the stored view and
 * does nothing while it is null. Tapping the picture opens ReadBigImageUtil with the first full
 * and small picture.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.util.GsonUtils

class DynamicDetailProfilePictureExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view: View? = null
    override fun getView(context: Context): View? {

        val inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic_profile_picture, null)
        // 设置父布局的大小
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
            // Both rows are hidden on each update, whatever the post contains.
            it.findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            val pictureLayoutParams = it.findViewById<ImageView>(R.id.img_content).layoutParams
            // The picture is a square 52% of the screen width: on a 1080 px wide screen it becomes
            // 561 px each way after toInt truncates 561.6.
            pictureLayoutParams.width = (DensityUtils.getWidthInPx(it.context) * 0.52).toInt()
            pictureLayoutParams.height = pictureLayoutParams.width
            it.findViewById<ImageView>(R.id.img_content).layoutParams = pictureLayoutParams
            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(s, 0) { status, position ->
                it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(status as Boolean)
            }
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .uiSetData(s, s?.position?:0, index)
            s?.imgs_detail?.let { imgsDetail ->
                if (imgsDetail.isNotEmpty()) {
                    // Only the first thumbnail is shown; with a null or empty imgs_detail the
                    // image view keeps whatever it showed before.
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                        it.context,
                        imgsDetail[0].smallpicture,
                        it.findViewById<ImageView>(R.id.img_content),
                        R.mipmap.default_livr_mine
                    )
                }
            }
            it.findViewById<ImageView>(R.id.img_content).setOnClickListener { view ->
                val picture = s?.picture
                // A non-null but empty picture list ends the tap here; a null list falls through,
                // and then "json" is simply left out of the bundle.
                if (s?.picture != null && picture!=null && picture.isEmpty())
                    return@setOnClickListener
                val bundle = Bundle()
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", s?.position ?: 0)
                if (!picture.isNullOrEmpty())
                    bundle.putString("json", picture[0])
                val imagesDetail = s?.imgs_detail
                // The viewer opens only when imgs_detail has at least one entry and the context is
                // an Activity; otherwise the bundle is built and dropped. A null smallpicture is
                // sent as an empty string.
                if (s?.imgs_detail != null && !imagesDetail.isNullOrEmpty()) {
                    bundle.putString("smallJson", imagesDetail[0].smallpicture ?: "")
                    bundle.putString("bean", GsonUtils.toJson(toBean.invoke(s)))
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

    override fun updateLikeView() {
        view?.let {
            // Like the comment-count methods below, this forwards to the footer view, passing the
            // base class's t unchanged.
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
