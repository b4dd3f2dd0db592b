/*
 * Builds and fills the detail card for a long-picture post, using the item_dynamic_long_picture
 * layout. updatedUiData sizes a tall thumbnail, fills the head and footer, and loads the first
 * image's small picture. Tapping the thumbnail packs the picture data into a Bundle and opens
 * ReadBigImageUtil's viewer. The comment and like methods only forward to the footer view and do
 * nothing while view is still null.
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

class DynamicDetailLongPictureExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view: View? = null

    override fun getView(context: Context): View {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_long_picture, null)
        view!!.layoutParams = (ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        super.getView(context)
        return view!!
    }

    override fun updatedUiData(it: Msgdetail?) {
        super.updatedUiData(it)
        view?.run {
            // The thumbnail is 31% of the screen width and 1.7 times as tall; on a 1080 px screen,
            // 1080 * 0.31 = 334.8 truncates to 334, and 334 * 1.7 = 567.8 truncates to 567.
            val layoutParams = findViewById<ImageView>(R.id.img_content).layoutParams
            layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.31).toInt()
            layoutParams.height = (layoutParams.width * 1.7).toInt()
            findViewById<ImageView>(R.id.img_content).layoutParams = layoutParams
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .uiSetData(it, it?.position ?: 0, index)
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(
                it,
                0
            ) { isFold, canFold ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(isFold)
            }

            // Only the first entry's smallpicture is loaded, with default_livr_mine as the default
            // image. If imgs_detail is null or empty, the ImageView is left as it is.
            it?.run {
                imgs_detail?.run {
                    if (this.isEmpty()) {
                        return@run
                    } else {
                        GlideUtil.getInstance()
                            .loadWebpDefaultCornerDefaultImg(
                                context,
                                this[0].smallpicture,
                                findViewById<ImageView>(R.id.img_content),R.mipmap.default_livr_mine
                            )
                    }
                }
            }
            // Inside this listener, it is still the Msgdetail passed to updatedUiData, captured
            // when the listener was set.
            findViewById<ImageView>(R.id.img_content).setOnClickListener { _ ->
                val picture = it?.picture
                // A tap does nothing for a loaded item whose picture list is empty. A null picture
                // list does not stop it here.
                if (it != null  && picture?.isEmpty() == true) {
                    return@setOnClickListener
                }

                // The viewer opens at index 0. adapterPosition falls back to 0, and json holds the
                // first full picture only when the list has one.
                val bundle = Bundle()
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", it?.position ?: 0)
                if (picture?.isEmpty() == false) {
                    bundle.putString("json", picture?.get(0))
                }
                it?.imgs_detail?.run {
                    // Without a non-empty imgs_detail the Bundle is dropped and no viewer opens.
                    // The viewer also needs an Activity context to show.
                    if (it == null || isEmpty())
                        return@setOnClickListener
                    bundle.putString("smallJson", this[0].smallpicture)
                    bundle.putString(
                        "bean",
                        GsonUtils.toJson(
                          toBean(it)
                        )
                    )
                    if (context is Activity) {
                        ReadBigImageUtil.init(context as Activity, bundle)
                            .formatImageData()
                            .show()
                    }
                }

            }
        }
    }

    override fun updateLikeView() {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateLike(t)
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.run {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .updateCommentNumberVisible(list)
        }

    }

    override fun updateCommentNumber(number: Int) {
        view?.run {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .updateCommentNumber(number)
        }
    }

    override fun reduceCommentNumber(number: Int) {
        view?.run {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .reduceCommentNumber(number)
        }
    }

}
