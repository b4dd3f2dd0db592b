/*
 * Builds and binds the detail view for a text-only post. getView inflates item_dynamic_text at
 * full width, updatedUiData fills the head and footer views, and the remaining overrides forward
 * like and comment-count updates to the footer view. Every update goes through the nullable view,
 * so nothing happens before getView.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView

class DynamicDetailTextExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view : View?= null
    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_text,null)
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
            // The footer gets position 0 when the post is null.
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(t,t?.position?:0,index)
            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(t,0){
                    // The fold callback only toggles the head text; position is unused.
                    isFoldText,position->
                it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFoldText)
            }
        }
    }
    /**
     * Refreshes the like state from the base class's current t rather than from a parameter.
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
