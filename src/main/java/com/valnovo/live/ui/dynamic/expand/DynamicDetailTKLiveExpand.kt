/*
 * Builds and binds the detail view for a post that carries goods information in systemplus.
 * getView inflates the layout, and updatedUiData hides the topic and address rows, fills the head
 * and footer views and shows the goods image, name and price. The other overrides forward like and
 * comment-count updates to the footer view and are skipped while the view is null.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.GlideUtil

class DynamicDetailTKLiveExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view : View?= null
    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_tk_live,null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    override fun updatedUiData(t: Msgdetail?) {
        super.updatedUiData(t)
        view?.let {
            // Topic and address are hidden for every post of this type, whatever its data holds.
            it.findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(t,0){
                    // Only folds or unfolds the head text; the position argument is unused.
                    isFoldText,position->
                it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFoldText)
            }
            // A null post gives the footer position 0.
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(t,t?.position?:0,index)
            t?.run {
                // With no systemplus, the goods image and labels keep whatever they held before.
                systemplus?.apply {
                    // Loads img into img_goods_bg, passing R.mipmap.default_livr_mine along to
                    // GlideUtil.
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                        it.context,
                        img,
                        it.findViewById<ImageView>(R.id.img_goods_bg),R.mipmap.default_livr_mine
                    )
                    // A null or empty title or discount_price sets an empty string, so the label
                    // is cleared rather than given null.
                    it.findViewById<TextView>(R.id.tv_goods_name).text = if (title.isNullOrEmpty())"" else title
                    it.findViewById<TextView>(R.id.tv_money_label).text = if (discount_price.isNullOrEmpty())"" else discount_price
                }

            }
        }
    }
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
