/*
 * Builds and refreshes the detail item for a post with several pictures: getView inflates the
 * layout and keeps it in view, then updatedUiData fills the head and footer views and a grid of
 * thumbnails. Every update method works through view?.let, so calls made before getView do
 * nothing. A tap on a thumbnail packs the post and its picture lists into a Bundle and opens
 * ReadBigImageUtil when the context is an Activity.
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
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.star.baselibrary.util.GsonUtils
import java.util.LinkedList

class DynamicDetailMultiplePictureExpand : DynamicDetailBaseExpand<Msgdetail>() {

    private var view: View? = null
    override fun getView(context: Context): View? {
        // Kept in the field so that updatedUiData and the update methods can reach this same
        // layout later.
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_multiple_pictures, null)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.getView(context)
        return view
    }

    override fun updatedUiData(s: Msgdetail?) {
        super.updatedUiData(s)
        // A fresh adapter is made on each call; the click listener reads mAdapter.list at tap
        // time, so it sees the thumbnails added at the end of this method.
        val mAdapter = AddImageAdapter()
        mAdapter.onItemClickListener = object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, id: Int) {
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putInt("adapterPosition", s?.position ?: 0)
                bundle.putString("json", getListToString(s?.picture))
                bundle.putString("smallJson", getListToString(mAdapter.list))
                bundle.putString("bean",GsonUtils.toJson(toBean.invoke(s)))
                // When the context is not an Activity, the bundle is built but nothing opens.
                if (context is Activity) {
                    ReadBigImageUtil.init(context as Activity, bundle)
                        .formatImageData()
                        .show()
                }
            }
        }
        mAdapter.totalSpacing = 46f
        mAdapter.equalParts = 3
        mAdapter.scale = 1
        // These values are set before the adapter is attached to the grid below, which is given
        // the same 3 as equalParts.
        mAdapter.deleteImageVisible.invoke(false)
        view?.let {

            RecycleViewManager.getRecycleGridLayout().invoke(
                it.findViewById<RecyclerView>(R.id.rc_content),
                mAdapter,
                3
            )
            // The callback's status is cast to Boolean for foldText; its position argument is
            // unused.
            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(s, 0) { status, position ->
                it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(status as Boolean)
            }
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .uiSetData(s, s?.position ?: 0, index)
        }
        s?.apply {
            val imgsDetail = this.imgs_detail
            if (imgsDetail != null) {
                val mutableListOf = LinkedList<String>()
                for (i in 0 until imgsDetail.size) {
                    // A null smallpicture becomes an empty string, so there is one entry per
                    // imgs_detail item: a, null, c gives [a, "", c]. A null imgs_detail leaves the
                    // grid empty.
                    mutableListOf.add(imgsDetail[i].smallpicture ?: "")
                }
                mAdapter.addAllList(mutableListOf)
            }
        }

    }

    override fun updateLikeView() {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumberVisible(list)
        }
    }

    override fun updateCommentNumber(number: Int) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumber(number)
        }
    }

    override fun reduceCommentNumber(number: Int) {
        view?.let {
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).reduceCommentNumber(number)
        }
    }

}
