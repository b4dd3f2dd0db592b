/*
 * Binds a feed item that shows its images in a three-column grid, with a header and a footer view.
 * onBindViewHolder builds a NineGridImageAdapter, fills it with the item's image details, and
 * inserts blank entries marked with badge "-1" so the images fall into rows of two. Tapping a real
 * image puts the picture lists, item JSON and page index into a Bundle and opens ReadBigImageUtil.
 * Tapping elsewhere on the item opens DynamicDetailActivity. foldText passes the header's fold
 * state on only when the position matches viewHolderPosition.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.ui.dynamic.adapter.NineGridImageAdapter
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.entity.ImgsDetail
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.star.baselibrary.util.GsonUtils
import java.util.LinkedList

/**
 * 四张图片
 */
class DynamicFourPictureExpand : DynamicBaseExpand() {

    /**
     * The view type is render_type plus one, so render_type 2 gives 3. A null bean, msgdetail or
     * render_type also falls back to 3.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return bean?.msgdetail?.render_type?.plus(1) ?: 3
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicFourPictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, adapterPosition: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, adapterPosition, bean)
        val adapter = NineGridImageAdapter().apply {
            this.onItemClickListener = object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    // Here list is the adapter's own list. Blank entries ignore taps.
                    if (list[position].badge == "-1") {
                        return
                    }

                    // Collects the small pictures of the real images. Blank entries and entries
                    // with a null smallpicture are skipped.
                    val list = LinkedList<String>()
                    for (i in 0 until this@apply.size()) {
                        if (this@apply.list[i].badge == "-1") continue
                        list.add(this@apply.list[i].smallpicture ?: continue)
                    }
                    val bundle = Bundle()
                    // Turns a grid position back into an image index by removing the blank at
                    // index 2. With four images the grid is [a,b,_,c,d,_], so a tap on c (grid 3)
                    // sends index 2.
                    bundle.putInt("position", if (position > 1) position - 1 else position)
                    bundle.putInt("adapterPosition", adapterPosition)
                    // Sends an empty list when picture is null or is not a MutableList.
                    bundle.putString("json", getListToString((bean?.msgdetail?.picture as? MutableList<String>) ?: mutableListOf()))
                    bundle.putString("smallJson", getListToString(list))
                    bundle.putString("bean", GsonUtils.toJson(toBean(bean?.msgdetail)))
                    bundle.putInt("index", bean?.expand?.pageIndex ?: 0)
                    // The viewer opens only when the context is an Activity.
                    if (this@DynamicFourPictureExpand.context is Activity) {
                        ReadBigImageUtil.init(this@DynamicFourPictureExpand.context as Activity, bundle).formatImageData().show()
                    }
                }
            }
        }

        // Items with pageIndex 8 get wider total spacing for the grid cell size.
        val totalSpacing = if (bean?.expand?.pageIndex == 8) 68f else 44f
        adapter.totalSpacing = totalSpacing
        adapter.equalParts = 3
        adapter.scale = 1
        if (holder is DynamicFourPictureViewHolder) {
            with(holder.itemView) {
                val recycleGridLayout = RecycleViewManager.getRecycleGridLayout()
                // Attaches the adapter to rc_content with a span count of 3.
                recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_content), adapter, 3)
                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, adapterPosition, pageIndex)
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, adapterPosition) { isOpen: Boolean, position: Int ->
                    bean?.expand?.foldText(isOpen, position)
                }
                // When imgs_detail is null, the adapter stays empty and the grid shows nothing.
                bean?.msgdetail?.imgs_detail?.let {
                    adapter.addAllList(it)
                    // 插入占位项，使四张图在三列网格中排成两行两列
                    if (adapter.size() > 2) {
                        val any = ImgsDetail(0, "", 0, 0, "", "", "-1", "")
                        adapter.list.add(2, any)
                    }
                    if (adapter.size() > 4) {
                        val any = ImgsDetail(0, "", 0, 0, "", "", "-1", "")
                        adapter.list.add(any)
                    }
                    // Runs after both insertions so that the grid draws the blanks too.
                    adapter.notifyDataSetChanged()
                }
                setOnClickListener {
                    // The detail screen opens only when isFastClick returns true.
                    if (RepeatClickUtil.isFastClick()) {
                        val bundle = Bundle()
                        bundle.putInt("id", bean?.fcmid ?: 0)
                        bundle.putInt("adapterPosition", adapterPosition)
                        bundle.putInt("pageIndex", pageIndex)
                        startActivity(DynamicDetailActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicFourPictureViewHolder) {
            val holder = viewHolder as DynamicFourPictureViewHolder
            with(holder.itemView) {
                // Only the holder bound at the matching position changes its header.
                if (position == viewHolderPosition) {
                    findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
                }
            }
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_four_pictures
    }
}
