/*
 * Inflates the recommended-circles layout at full width and wrapped height; no reference to it is
 * kept, so updatedUiData only hands the data to the base class and changes nothing in this layout.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valnovo.live.R

class DynamicDetailRecommendCircleExpand<T> : DynamicDetailBaseExpand<T>() {
    override fun getView(context: Context): View? {

        val inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic_recommend_circles, null)
        // 设置父布局的大小
        inflate.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return inflate
    }
    override fun updatedUiData(s: T?) {
        super.updatedUiData(s)

    }

}
