package com.valnovo.live.utils

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.valnovo.live.ui.adapter.base.BaseAdapter
import java.util.Collections

/**
 * RecyclerView 的布局管理器与适配器的一次性设置
 */
object RecycleViewManager {

    /** 纵向列表 */
    @get:JvmName("recycleVerticalLayoutFunction")
    val recycleVerticalLayout: (View, RecyclerView.Adapter<*>?) -> LinearLayoutManager = { view, adapter ->
        val manager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        (view as RecyclerView).layoutManager = manager
        view.adapter = adapter
        manager
    }

    /** 横向列表 */
    @get:JvmName("recycleLevelLayoutFunction")
    val recycleLevelLayout: (View, RecyclerView.Adapter<*>?) -> LinearLayoutManager = { view, adapter ->
        val manager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        (view as RecyclerView).layoutManager = manager
        view.adapter = adapter
        manager
    }

    /** 纵向网格，spanCount 列 */
    @get:JvmName("recycleGridLayoutFunction")
    val recycleGridLayout: (View, RecyclerView.Adapter<*>?, Int) -> GridLayoutManager = { view, adapter, spanCount ->
        val manager = GridLayoutManager(view.context, spanCount)
        (view as RecyclerView).layoutManager = manager
        view.adapter = adapter
        manager
    }

    /** 横向网格，spanCount 行 */
    val recycleGridHorizontalLayout: (View, RecyclerView.Adapter<*>?, Int) -> GridLayoutManager = { view, adapter, spanCount ->
        val manager = GridLayoutManager(view.context, spanCount, RecyclerView.HORIZONTAL, false)
        (view as RecyclerView).layoutManager = manager
        view.adapter = adapter
        manager
    }

    /** 纵向瀑布流，spanCount 列 */
    val recycleStaggeredGridVerticalLayout: (View, RecyclerView.Adapter<*>?, Int) -> StaggeredGridLayoutManager =
        { view, adapter, spanCount ->
            val manager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            (view as RecyclerView).layoutManager = manager
            view.adapter = adapter
            manager
        }

    /** 流式标签，一行排满后换行 */
    val flowLayout: (View, RecyclerView.Adapter<*>?) -> FlexboxLayoutManager = { view, adapter ->
        val manager = FlexboxLayoutManager(view.context, FlexDirection.ROW, FlexWrap.WRAP)
        (view as RecyclerView).layoutManager = manager
        view.adapter = adapter
        manager
    }

    /**
     * 长按拖动交换位置；空字符串的条目(添加按钮)不参与拖动
     */
    @get:JvmName("recycleViewMoveItemFunction")
    val recycleViewMoveItem: (BaseAdapter<*, *>, View) -> ItemTouchHelper = { adapter, view ->
        val helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val position = viewHolder.adapterPosition
                if (position < 0 || position >= adapter.getList().size || adapter.getList()[position] == "") return 0
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                val list = adapter.getList()
                if (from < 0 || to < 0 || from >= list.size || to >= list.size || list[to] == "") return false
                if (from < to) Collections.rotate(list.subList(from, to + 1), -1)
                else Collections.rotate(list.subList(to, from + 1), 1)
                adapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun isLongPressDragEnabled(): Boolean = true
        })
        helper.attachToRecyclerView(view as RecyclerView)
        helper
    }

    fun getRecycleVerticalLayout() = recycleVerticalLayout

    fun getRecycleLevelLayout() = recycleLevelLayout

    fun getRecycleGridLayout() = recycleGridLayout

    fun getRecycleViewMoveItem() = recycleViewMoveItem

    /** 与 recycleVerticalLayout 相同 */
    object RecycleVerticalLayout {
        operator fun invoke(view: View, adapter: RecyclerView.Adapter<*>?) = recycleVerticalLayout(view, adapter)
    }
}
