/*
 * Builds a fixed grid of nine seat cells once, in initView, and never changes it afterward. Each
 * cell is a HiChatExpandBean holding an empty string payload, its index, and an expand object
 * whose type selects how the adapter draws it.
 */
package com.valnovo.live.ui.hichat

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.hichat.expand.HiChatBaseExpand
import com.valnovo.live.ui.hichat.expand.HiChatExpandBean
import com.valnovo.live.ui.hichat.expand.HiChatLiveSeatAbnormalExpand
import com.valnovo.live.ui.hichat.expand.HiChatLiveSeatDroppedExpand
import com.valnovo.live.ui.hichat.expand.HiChatLiveSeatExpand
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.BaseLinearLayout

import java.util.LinkedList

/***
 * 麦位列表，一行四个
 */
class HiChatSeatView : BaseLinearLayout {
    private var mAdapter: ExpandRecycleAdapter<String, HiChatExpandBean<String>>? = null

    override fun setContentView(): Int {
        return R.layout.view_hi_chat_live_seat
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
        // The first cell spans all 4 columns, so nine cells lay out as one full-width row followed
        // by two rows of four.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0 -> {
                        4
                    }
                    else -> {
                        1

                    }
                }
            }
        }
        val list: LinkedList<HiChatExpandBean<String>> = LinkedList()
        for (i in 0 until 9) {
            // Indexes 0 to 3 become HiChatLiveSeatExpand, index 4 becomes
            // HiChatLiveSeatDroppedExpand, and indexes 5 to 8 become HiChatLiveSeatAbnormalExpand.
            val expand: HiChatBaseExpand<String> = when (i) {
                0, 1, 2, 3 -> HiChatLiveSeatExpand()
                4 -> HiChatLiveSeatDroppedExpand()
                else -> HiChatLiveSeatAbnormalExpand()
            }
            // The index passed to the bean matches the loop counter, giving the cells positions 0
            // through 8.
            list.add(HiChatExpandBean<String>("", i, expand))
        }
        mAdapter?.addAll(list)

    }
}
