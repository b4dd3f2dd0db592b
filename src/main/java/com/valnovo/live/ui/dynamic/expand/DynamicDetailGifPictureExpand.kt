/*
 * Shows a post's single animated picture as a square thumbnail on a detail page and opens a
 * full-image viewer when it is tapped. getView inflates the layout and stores it, and
 * updatedUiData works only after that. updatedUiData sizes the image, binds the head and footer
 * views and loads the first imgs_detail thumbnail. The image's click listener reads this same
 * msgdetail. The like and comment methods forward to the footer view.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.DensityUtils
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.util.GsonUtils

class DynamicDetailGifPictureExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view: View? = null
    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_gif_picture,
            null
        )
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    override fun updatedUiData(msgdetail: Msgdetail?) {
        super.updatedUiData(msgdetail)
        // Without a prior getView call there is nothing to bind, so nothing is changed, including
        // the head and footer views.
        if (view == null) return
        view?.findViewById<ConstraintLayout>(R.id.cl_circle)?.visibility = View.GONE
        val layoutParams = view?.findViewById<ImageView>(R.id.img_content)?.layoutParams
        // Sets the side to 29% of the screen width, so a 1080 px wide screen gives (1080 *
        // 0.29).toInt() = 313 px for both width and height.
        layoutParams!!.width =
            (DensityUtils.getWidthInPx(view!!.context) * 0.29).toInt()
        layoutParams.height = layoutParams.width
        view?.findViewById<ImageView>(R.id.img_content)?.layoutParams = layoutParams
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            ?.uiSetData(msgdetail, msgdetail?.position ?: 0, index)
        view?.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)?.uiSetData(msgdetail, 0) { isShow, show ->
            view?.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                ?.foldText(isShow)
        }
        // Only the first entry's thumbnail is loaded, with the default mipmap passed as the
        // fallback image; an empty or null list leaves the image as the layout set it.
        if (msgdetail?.imgs_detail != null && msgdetail?.imgs_detail!!.isNotEmpty()) {
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(view!!.context,msgdetail?.imgs_detail!![0].smallpicture,view?.findViewById<ImageView>(R.id.img_content),R.mipmap.default_livr_mine)
        }
        view?.findViewById<ImageView>(R.id.img_content)?.setOnClickListener {
            // Returns only when picture exists but is empty; a null picture still goes on, and the
            // bundle then has no "json" entry.
            if (msgdetail?.picture != null && msgdetail.picture!!.isEmpty()) return@setOnClickListener
            val bundle = Bundle()
            bundle.putInt("position", 0)
            bundle.putInt("adapterPosition", msgdetail?.position ?: 0)
            if (msgdetail?.picture != null && msgdetail.picture!!.isNotEmpty()) {
                bundle.putString("json", msgdetail.picture!![0])
            }
            // The viewer opens only when there is at least one imgs_detail entry and the view's
            // context is an Activity.
            if (msgdetail?.imgs_detail != null && msgdetail.imgs_detail!!.isNotEmpty()) {
                bundle.putString("smallJson", msgdetail.imgs_detail!![0].smallpicture)
                bundle.putString("bean", GsonUtils.toJson(toBean(msgdetail)))
                if (view!!.context is Activity) {
                    ReadBigImageUtil.init(view!!.context as Activity,bundle)
                        .formatImageData().show()
                }
            }
        }

    }

    /**
     * Passes the base class's current item t to the footer so it can refresh the like state.
     */
    override fun updateLikeView() {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateLike(t)

    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumberVisible(list)

    }

    override fun updateCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumber(number)

    }

    override fun reduceCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.reduceCommentNumber(number)

    }
}
