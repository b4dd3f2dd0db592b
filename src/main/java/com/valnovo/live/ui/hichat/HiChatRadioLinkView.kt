/*
 * Shows the seat list in a four-column grid. initView creates the adapter and the grid manager.
 * updateUI wraps each UserInfo in a HiChatExpandBean with a HiChatLiveRadioLinkExpand, then hands
 * the list to the adapter. Column widths depend on how many items the adapter holds, so one or two
 * seats stretch to fill the row.
 */
package com.valnovo.live.ui.hichat

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.hichat.expand.HiChatExpandBean
import com.valnovo.live.ui.hichat.expand.HiChatLiveRadioLinkExpand
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.BaseLinearLayout

import java.util.LinkedList

/***
 * 麦位列表，一行四个
 */
class HiChatRadioLinkView : BaseLinearLayout {
    private lateinit var viewModel: HiChatViewModel
    private var mAdapter: ExpandRecycleAdapter<TRTCVoiceRoomDef.UserInfo, HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>>? =
        null

    override fun setContentView(): Int {
        return R.layout.view_hi_chat_live_radio_link
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView() {

        mAdapter = ExpandRecycleAdapter()
        val gridLayoutManager =
            RecycleViewManager.recycleGridLayout(findViewById<RecyclerView>(R.id.rc_list), mAdapter, 4)
        // Widths are chosen from the adapter size, not the position. With 1 item it spans all 4
        // columns. With 2 items each takes 2 columns, two per row. With 3 or more each takes 1
        // column, four per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    mAdapter?.size() == 1 -> {
                        4
                    }
                    mAdapter?.size() == 2 -> {
                        2

                    }
                    else -> {
                        1

                    }
                }
            }
        }
    }

    fun updateUI(list1: List<TRTCVoiceRoomDef.UserInfo>) {
        val list: LinkedList<HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>> = LinkedList()
        if (list1.size > 0) {
            for ((index, info) in list1.withIndex()) {
                val expand = HiChatLiveRadioLinkExpand()
                // listSize receives the item's index, so the third seat gets 2. ispeakid falls
                // back to "0" when isSpeak is null.
                expand.listSize = index
                expand.ispeakid = info.isSpeak ?: "0"
                list.add(HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>(info, index, expand))
            }
        }
        mAdapter?.addAll(list)

    }
}
