/*
 * Binds a feed item with a horizontal list of recommended circles, a link to the full circle list
 * and a button that asks for another batch. Each bind builds a new child adapter from
 * circle_recomed. The batch button passes the position to callBack, and the new circles come back
 * through refreshCircle, which updates the adapter only while the held holder is at that position.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.activity.AllAndMyCircleActivity
import com.valnovo.live.ui.dynamic.adapter.DynamicRecommendCircleChildAdapter
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.live.entity.MyCircleBean
import com.valnovo.live.utils.RecycleViewManager

class DynamicRecommendCircleExpand : DynamicBaseExpand() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicRecommendCircleViewHolder(view)
    }

    override fun getViewType(p: Int, bean: DynamicData?): Int {
        // Like the picture item, the view type is render_type plus one, with 8 used when any part
        // is null.
        return bean?.msgdetail?.render_type?.plus(1) ?: 8
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_recommend_circles
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int, bean: DynamicData?) {
        super.onBindViewHolder(p0, p1, bean)
        if (p0 !is DynamicRecommendCircleViewHolder) return
        p0.itemView.run {
            // A new adapter is created on every bind, so a recycled row shows only this bean's
            // circles and not a previous batch.
            val adapter = DynamicRecommendCircleChildAdapter()
            RecycleViewManager.recycleLevelLayout(this.findViewById<RecyclerView>(R.id.rc_content), adapter)
            // The child adapter gets the page index from the bean's expander, or 0 when there is
            // none.
            adapter.index = (bean?.expand?.pageIndex ?: 0)
            bean?.msgdetail?.circle_recomed?.run {
                adapter.addAllList(this)
            }
            findViewById<TextView>(R.id.tv_all_circle)?.run {
                setOnClickListener {
                    val intent = Intent(p0.itemView.context, AllAndMyCircleActivity::class.java)
                    p0.itemView.context.startActivity(intent)
                }
            }

            findViewById<TextView>(R.id.tv_change_batch)?.run {
                setOnClickListener {
                    // The batch request sends only the position, with null data; the result comes
                    // back through refreshCircle.
                    callBack?.invoke(p1, null)
                }
            }
        }

    }

    override fun refreshCircle(bean: MyCircleBean?, p: Int) {
        if (viewHolderPosition == p && viewHolder is DynamicRecommendCircleViewHolder) {
            (viewHolder!! as DynamicRecommendCircleViewHolder).itemView.run {
                bean?.data?.run {
                    val adapter = findViewById<RecyclerView>(R.id.rc_content).adapter
                    // An empty result, or a list whose adapter is not the circle child adapter,
                    // leaves the row unchanged.
                    if (this.size > 0 && adapter is DynamicRecommendCircleChildAdapter) {
                        adapter.addList(this)
                    }
                }
            }
        }
    }



}
