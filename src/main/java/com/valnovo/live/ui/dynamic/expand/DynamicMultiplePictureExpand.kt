/*
 * Binds one feed entry that shows several pictures in a three-column grid, plus the shared header
 * and footer. Each bind builds a new MultiplePictureAdapter, sets up its click handling and
 * sizing, attaches it to rc_content, and only then fills it with imgs_detail. Tapping a grid cell
 * sends every full picture and small picture to the big-image viewer, starting at the tapped
 * position. Tapping the row opens DynamicDetailActivity, and foldText toggles the header text only
 * for the matching position.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.live.adapter.MultiplePictureAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.star.baselibrary.util.GsonUtils
import kotlinx.android.synthetic.main.item_dynamic_multiple_pictures.view.*

class DynamicMultiplePictureExpand : DynamicBaseExpand() {
    override fun getViewType(p: Int, bean: DynamicData?): Int {
        // The type is render_type plus one, or 2 when there is no msgdetail.
        return bean?.msgdetail?.let { it.render_type + 1 } ?: 2
    }

    override fun getViewId(): Int =
        R.layout.item_dynamic_multiple_pictures

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicMultiplePictureViewHolder(view)
    }

    override fun onBindViewHolder(
        p0: RecyclerView.ViewHolder,
        p1: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(p0, p1, bean)
        // A new adapter is created on every bind, so pictures from a recycled row do not carry
        // over.
        val adapter = MultiplePictureAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, id: Int) {
                val smallJson = mutableListOf<String>()
                // Null small pictures are skipped, so if any entry is null, the indexes in
                // smallJson no longer match those in json or the tapped position.
                for (value in 0 until adapter.size()) {
                    val smallpicture = adapter.list[value].smallpicture
                    if (smallpicture != null) {
                        smallJson.add(smallpicture)
                    }
                }
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putInt("adapterPosition", p1)
                // If picture is null or not a MutableList, the cast yields null and an empty list
                // is serialized instead.
                bundle.putString("json", getListToString((bean?.msgdetail?.picture as? MutableList<String>) ?: mutableListOf()))
                bundle.putString("smallJson", getListToString(smallJson))
                bundle.putString(
                    "bean", GsonUtils.toJson(
                        toBean(bean?.msgdetail)
                    )
                )
                bundle.putInt("index", bean?.expand?.pageIndex ?: 0)
                // This reads the inherited context rather than itemView.context; the local val
                // shadows it so the Activity smart cast can apply.
                val context = context
                if (context is Activity) {
                    ReadBigImageUtil.init(
                        context,
                        bundle
                    ).formatImageData().show()
                }
            }
        })
        // Page index 8 reserves 70 of total spacing for the grid and every other page reserves 46,
        // which makes cells on that page narrower.
        adapter.setTotalSpacing(if (bean?.expand?.pageIndex == 8) 70f else 46f)
        // Three equal parts match the three-column grid set up below, and scale 1 is passed
        // unchanged to the adapter.
        adapter.setEqualParts(3)
        adapter.setScale(1)
        if (p0 is DynamicMultiplePictureViewHolder) {
            val itemView = p0.itemView
            RecycleViewManager.recycleGridLayout(
                itemView.rc_content,
                adapter,
                3
            )
            itemView.dv_dynamic_head_view.uiSetData(
                bean?.msgdetail,
                p1
            ) { isOpen: Boolean, position: Int ->
                bean?.expand?.foldText(isOpen, position)
            }
            itemView.dv_dynamic_footer_view.uiSetData(
                bean?.msgdetail,
                p1,
                pageIndex
            )
            itemView.setOnClickListener {
                if (RepeatClickUtil.isFastClick()) {
                    val bundle = Bundle()
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition", p1)
                    bundle.putInt("pageIndex", pageIndex)
                    startActivity(
                        DynamicDetailActivity::class.java,
                        bundle
                    )
                }
            }
            // The list is filled after the adapter is attached to the grid, and a null imgs_detail
            // leaves the grid empty.
            bean?.msgdetail?.imgs_detail?.let { adapter.addAllList(it) }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val holder: DynamicMultiplePictureViewHolder? = viewHolder as? DynamicMultiplePictureViewHolder
        holder?.let {
            val itemView = it.itemView
            // Only the holder currently bound at the requested position refolds its header text.
            if (position == viewHolderPosition) {
                itemView.dv_dynamic_head_view.foldText(isOpen)
            }
        }
    }
}
