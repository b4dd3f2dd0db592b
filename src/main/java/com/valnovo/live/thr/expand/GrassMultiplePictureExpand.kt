/*
 * Binds a post card with several pictures. Each bind builds a fresh MultiplePictureAdapter shown
 * as a three-column grid, fills the shared head and footer views, and loads the post's imgs_detail
 * into the adapter. Tapping a picture opens the big-image viewer with a Bundle that describes
 * every picture in the post, and tapping the card posts the bean to ObserverManager. foldText and
 * updateVideoLikeUI later change the head text fold and the footer like count, but only for the
 * row stored in viewHolderPosition.
 */
package com.valnovo.live.thr.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.entity.ImgsDetail
import com.valnovo.live.ui.dynamic.util.ImageEnum
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.ui.dynamic.view.DynamicItemFooterView
import com.valnovo.live.ui.dynamic.view.DynamicItemHeadView
import com.valnovo.live.ui.live.adapter.MultiplePictureAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.RepeatClickUtil
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.GsonUtils
import com.star.baselibrary.util.intface.ObserverManager

import java.util.LinkedList

class GrassMultiplePictureExpand : GrassBaseExpand<MyFouncs.ListDTO>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder =
        GrassMultiplePictureViewHolder(view)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: MyFouncs.ListDTO
    ) {
        super.onBindViewHolder(holder, position, bean)

        // A new adapter on every bind, so no pictures carry over from the row that was bound to
        // this view before.
        val adapter = MultiplePictureAdapter()

        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(index: Int, id: Int) {
                // Built when the tap happens, so it reads the adapter after imgs_detail has been
                // added; entries with a null smallpicture are skipped, so this list can be shorter
                // than the full-size list.
                val list = LinkedList<String>()
                for (i in 0 until adapter.size()) {
                    adapter.list[i].smallpicture?.let {
                        list.add(it)
                    }
                }
                val bundle = Bundle().apply {

                    putInt("position", index)
                    putInt("adapterPosition", position)
                    // If picture is not a MutableList, the viewer gets the JSON of an empty list.
                    putString("json", getListToString((bean?.picture as? MutableList<String>) ?: mutableListOf()))
                    putString("smallJson", getListToString(list))
                    putInt("index", pageIndex)
                    // The bean is converted by toBean and serialized, so the viewer receives a
                    // copy, not a reference.
                    putString("bean", GsonUtils.toJson(toBean(bean)))
                }
                // The viewer needs an Activity; with any other context, the tap does nothing.
                if (context is Activity) {
                    ReadBigImageUtil.init(context as Activity, bundle)
                        .formatImageData()
                        .setType(ImageEnum.GRASS)
                        .show()
                }
            }
        })

        // Spacing depends on which page hosts the card: pageIndex 8 gets 70f, and every other page
        // gets 46f.
        adapter.totalSpacing = if (pageIndex == 8) 70f else 46f

        adapter.equalParts = 3
        adapter.scale = 1

        if (holder is GrassMultiplePictureViewHolder) {
            holder.itemView.apply {
                // The adapter is attached as a three-column grid before its data is added below.
                RecycleViewManager.getRecycleGridLayout()
                    .invoke(findViewById<RecyclerView>(R.id.rc_content), adapter, 3)

                // The fold toggle in the head view calls back into foldText with the row's
                // position, so only the matching row is refolded.
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(
                    bean,
                    position
                ) { isFold, adapterPosition ->
                    foldText(isFold, adapterPosition)
                }

                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(
                    bean,
                    position,
                    pageIndex

                )

                // Re-serializes the bean and parses it as GetMsg.ListBean, then notifies observers
                // with event code 1020 and an empty string.
                setOnClickListener {
                    if (RepeatClickUtil.isFastClick()) {
                        val gsonUtils = com.valnovo.live.utils.GsonUtils.getInsatance()
                        val json = gsonUtils.beanToJson(bean)
                        val listBean = gsonUtils.jsonTobean(json, GetMsg.ListBean::class.java)
                        ObserverManager.getInstance().notifyObserver(1020, "", listBean)
                    }
                }
            }

            // imgs_detail is turned into JSON and parsed back as an ImgsDetail list; when the
            // parse returns null, the adapter stays empty.
            com.valnovo.live.utils.GsonUtils.getInsatance()
                .jsonToList(GsonUtils.toJson(bean?.imgs_detail), ImgsDetail::class.java)?.apply {
                    adapter.addAllList(this)
                }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val holder = this.viewHolder

        if (holder is GrassMultiplePictureViewHolder) {
            // The head view is changed only when the callback's position matches the row this
            // expand holds.
            if (position == viewHolderPosition) {
                holder.itemView.apply {
                    findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
                }
            }
        }
    }

    override fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {
        val holder = this.viewHolder

        // Like updates for any other row are ignored.
        if (this.viewHolderPosition != position) return

        if (holder is GrassMultiplePictureViewHolder) {
            holder.itemView.apply {

                findViewById<DynamicItemFooterView>(
                    R.id.dv_dynamic_footer_view
                ).findViewById<TextView>(R.id.tv_like).text = num.toString()

                // A stats value of 1 shows the liked icon; any other value shows the default icon.
                findViewById<DynamicItemFooterView>(
                    R.id.dv_dynamic_footer_view
                ).findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun getViewId(): Int = R.layout.item_dynamic_multiple_pictures
}
