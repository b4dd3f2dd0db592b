/*
 * Shows a post's pictures in a RecyclerView grid on a detail page and opens a full-image viewer
 * when a picture is tapped. getView must run first because it inflates the layout and keeps it in
 * the view field. Only after that can updatedUiData fill the grid and bind the head and footer
 * views. Blank cells with badge "-1" are added to the grid, so the click handler skips them and
 * removes them from the position it sends to ReadBigImageUtil. The like and comment update methods
 * forward to the footer view and do nothing while the view is null.
 */
package com.valnovo.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.adapter.NineGridImageAdapter
import com.valnovo.live.ui.dynamic.entity.ImgsDetail
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.utils.RecycleViewManager
import com.star.baselibrary.util.GsonUtils
import java.util.LinkedList

class DynamicDetailFourPictureExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view: View? = null
    /**
     * Inflating with a null parent leaves the root without layout params, so full width and
     * wrap-content height are set before the base getView runs.
     */
    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_four_pictures,
            null
        )
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    /**
     * A new adapter is built on every call, and the click listener captures that adapter and this
     * msgdetail.
     */
    override fun updatedUiData(msgdetail: Msgdetail?) {
        super.updatedUiData(msgdetail)
        val adapter = NineGridImageAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int) {
                // Placeholder cells do not open the image viewer
                if (adapter.list[position].badge=="-1") return
                // Collects thumbnails in grid order, skipping null ones and placeholder cells.
                val list: MutableList<String> = LinkedList()
                for (i in 0 until adapter.size()) {
                    if (adapter.list[i].badge=="-1") continue
                    adapter.list[i].smallpicture?.let { list.add(it) }
                }
                val bundle = Bundle()
                // Turns a grid index into an index in the thumbnail list: with cells [A, B, blank,
                // C], tapping C at 3 sends 3 - 1 = 2.
                bundle.putInt("position", position - (0 until position).count { adapter.list[it].badge=="-1" })
                bundle.putInt("adapterPosition", msgdetail?.position ?: 0)
                // If picture is not a MutableList<String>, the cast yields null and an empty list
                // is sent as the full-size list.
                bundle.putString("json", getListToString((msgdetail!!.picture as? MutableList<String>) ?: mutableListOf()))
                bundle.putString("smallJson", getListToString(list))
                bundle.putString("bean", GsonUtils.toJson(toBean(msgdetail)))
                // The viewer opens only when context is an Activity; otherwise the tap does
                // nothing.
                if (context is Activity) {
                    ReadBigImageUtil.init(context as Activity, bundle)
                        .formatImageData().show()
                }
            }
        })
        adapter.setTotalSpacing(168f)
        adapter.setEqualParts(2)
        adapter.setScale(1)
        if (view != null) {
            val manager = RecycleViewManager.getRecycleGridLayout()
            val rc_content = view?.findViewById<RecyclerView>(R.id.rc_content)
            // The adapter is attached while still empty; notifyDataSetChanged below redraws the
            // grid once the items and blank cells are in.
            manager(rc_content!!,adapter,3 )
            view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                ?.uiSetData(msgdetail, msgdetail?.position ?: 0, index)
            view?.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)?.uiSetData(
                msgdetail,
                0
            ) { isShow, position ->
                view?.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    ?.foldText(isShow)
            }
            val imgsDetail = msgdetail?.imgs_detail
            if (imgsDetail != null) {
                adapter.addAllList(imgsDetail)
                // Blank placeholders (badge "-1") fill the third grid column so pictures show two per row
                if (adapter.size() > 2) {
                    // For four pictures [A, B, C, D], a blank cell goes in at index 2, giving [A,
                    // B, blank, C, D] with size 5, which then triggers the second blank.
                    val detail = ImgsDetail(0, "", 0, 0, "", "", "-1", "")
                    adapter.list.add(2, detail)
                }
                if (adapter.size() > 4) {
                    val detail = ImgsDetail(0, "", 0, 0, "", "", "-1", "")
                    adapter.addT(detail)
                }
                adapter.notifyDataSetChanged()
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
