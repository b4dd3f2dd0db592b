/*
 * Binds a section title row. The item's content becomes the title text, and its icon URL is loaded
 * into the image view without a default image. The view type is render_type plus 1, or 16 when
 * render_type is missing.
 */
package com.valnovo.live.ui.dynamic.expand

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.utils.GlideUtil

class DynamicSortTitleExpand : DynamicBaseExpand() {
    override fun getViewId(): Int {
        return R.layout.search_top_delegate
    }

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return bean?.msgdetail?.render_type?.plus(1) ?: 16
    }


    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicSortTitleViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicSortTitleViewHolder) {
            val view = holder.itemView

            bean?.msgdetail?.let {
                // Null or empty content clears the title, so a recycled row never shows an earlier
                // item's text. When msgdetail itself is null, nothing in the row is updated.
                view.findViewById<TextView>(R.id.title).text = if (!it.content.isNullOrEmpty()){
                    it.content
                }else{
                    ""
                }

                // The icon is loaded with the expand's context field rather than the view's
                // context.
                GlideUtil.getInstance().loadUrlNoDefaultImg(
                    context,
                    it.icon,
                    view.findViewById<ImageView>(R.id.img_type)
                )
            }



        }
    }
}
