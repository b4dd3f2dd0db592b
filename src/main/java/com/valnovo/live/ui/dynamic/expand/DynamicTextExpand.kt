/*
 * Binds a text-only feed row. The unfold label is hidden, the shared head and footer views receive
 * the item's details, and a row tap opens the detail screen. Fold events from the head view go
 * back through the item's expand object into foldText, which applies them only at the matching
 * position.
 */
package com.valnovo.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.RepeatClickUtil

class DynamicTextExpand : DynamicBaseExpand() {
    override fun getViewId(): Int {
        return R.layout.item_dynamic_text
    }

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The view type is render_type plus 1, or 14 when render_type is missing; for example,
        // render_type 0 gives 1.
        return bean?.msgdetail?.render_type?.plus(1) ?: 14
    }


    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicTextViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicTextViewHolder) {
            val view = holder.itemView

            // Every bind of this row type hides the unfold label.
            view.findViewById<TextView>(R.id.tv_unfold).visibility =View.GONE



            view.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position, pageIndex);
            view.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail , position, callBack = { isOpen, position ->  bean?.expand?.foldText(isOpen, position) });


            view.setOnClickListener {
                // Unlike the single-picture row, this detail bundle carries only the id (fcmid, or
                // 0 if null) and the adapter position, with no pageIndex.
                if (RepeatClickUtil.isFastClick()) {
                    var bundle = Bundle()
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition", position)
                    startActivity(DynamicDetailActivity::class.java, bundle)
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicTextViewHolder) {
            var view =  ( viewHolder as DynamicTextViewHolder ).itemView
            // A fold event for any other position leaves this row's head view unchanged.
            if(position == viewHolderPosition){
                view.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen);
            }
        }
    }
}
