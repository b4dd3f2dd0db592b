/*
 * Shows a list of ExpendBean items in a RecyclerView, with at most one header view and one footer
 * view around them. Each item's nested e object supplies its view type, layout, holder and
 * binding, and the item's y value stands in when e gives no type. getItemViewType records the type
 * of each list index in viewTypeMap, and onCreateViewHolder searches that map for an item whose e
 * can inflate the layout. A view type must therefore be computed before a holder of that type is
 * created, which RecyclerView does. getPosition turns adapter positions into list indices by
 * subtracting one while a header is present.
 */
package com.valnovo.live.ui.live.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valnovo.live.R
import com.valnovo.live.ui.live.base.ExpendBean
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * 带有头部和底部的RecyclerView的适配器
 * @param T 数据实体类
 * @param E 嵌套item的viewtype实体类
 */
open class ExpandRecycleAdapter<E, T : ExpendBean<E>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These two view types are reserved, so an item whose own type is 100 or 101 is treated as a
     * header or footer when holders are created.
     */
    private val HAVEHEARDVIEW = 100 //头部的viewType
    private val HAVEFOOTERVIEW = 101 //尾部的viewType
    /**
     * A LinkedList has to walk its nodes for each indexed lookup such as mListData[i].
     */
    val mListData: MutableList<T> by lazy { LinkedList() }
    var headView: View? = null
    var footerView: View? = null

    /**
     * Maps a list index to the last type computed for it, and insertion order sets the order in
     * which onCreateViewHolder searches it.
     */
    private val viewTypeMap: MutableMap<Int, Int> by lazy { LinkedHashMap() }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headView != null) {
            HAVEHEARDVIEW
        } else if (position == itemCount - 1 && footerView != null) {
            HAVEFOOTERVIEW
        } else {
            // -1000 marks "no type from e": it comes from a null e, or from getViewType itself. In
            // that case y is used. For example, with a header, adapter position 3 reads index 2.
            val viewType = mListData[getPosition(position)].e?.getViewType(getPosition(position), mListData[getPosition(position)].t) ?: -1000
            viewTypeMap[getPosition(position)] = if (viewType == -1000) mListData[getPosition(position)].y else viewType
            if (viewType == -1000) mListData[getPosition(position)].y else viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (HAVEHEARDVIEW == viewType) {
            return MyHeardViewHolder(headView!!)
        }
        if (HAVEFOOTERVIEW == viewType) {
            return MyFooterViewHolder(footerView!!)
        }
        // The first recorded index with a matching type and a nested item supplies the layout. If
        // no such entry recorded it, a placeholder row is inflated.
        viewTypeMap.forEach {
            if (it.value == viewType && mListData[it.key].e != null) {
                // The layout is inflated without a parent, so its params may be null, and
                // setLayoutParams supplies MATCH_PARENT by WRAP_CONTENT before e adjusts them.
                val viewLayout = LayoutInflater.from(parent.context).inflate(mListData[it.key].e?.getViewId() ?: 0, null)
                viewLayout.layoutParams = mListData[it.key].e?.setViewGroupLayoutParams(setLayoutParams(viewLayout.layoutParams)!!)
                return mListData[it.key].e?.viewHolder(viewLayout) ?: ExpandRecycleViewHolder(viewLayout)
            }
        }
        val viewLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_placeholder, null)
        return ExpandRecycleViewHolder(viewLayout)
    }

    /**
     * Null params get a new instance, while existing params are changed in place; if anything
     * throws, the message is logged and the params as they stood are returned.
     */
    protected open fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        var s: ViewGroup.LayoutParams? = lp
        try {
            if (lp == null) {
                s = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                s!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                s.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
            e.message?.let { Log.e("RecycleView", it) }
        }
        return s
    }

    /**
     * Header and footer add one row each, so 5 items with only a header give 6 rows, and with
     * neither they give 5.
     */
    override fun getItemCount(): Int = if (headView != null && footerView != null) mListData.size + 2 else if (headView == null && footerView == null) {
        size()
    } else mListData.size + 1


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHeardViewHolder) {
            return
        }
        if (holder is MyFooterViewHolder) {
            return
        }
        // totalCount is refreshed to the current list size before every bind, so e can react to
        // the number of items.
        mListData[getPosition(position)].e?.totalCount = mListData.size
        mListData[getPosition(position)].e?.onBindViewHolder(holder, getPosition(position), mListData[getPosition(position)].t)
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            // In a staggered grid the header, the footer and view types 1 and 2 span every column;
            // this call also records the type in viewTypeMap again.
            val layoutPosition = getItemViewType(holder.layoutPosition)
            lp.isFullSpan = layoutPosition == HAVEHEARDVIEW || layoutPosition == HAVEFOOTERVIEW || layoutPosition == 1 || layoutPosition == 2
        }
    }

    fun add(t: T) {
        mListData.add(t)
        notifyDataSetChanged()
    }

    fun addAll(list: List<T>) {
        // The list is replaced only if the new one is a different size or holds an element not
        // already present; same size and same elements in another order leaves it unchanged and
        // sends no notify.
        if (!mListData.containsAll(list) || list.size != mListData.size) {
            mListData.clear()
            mListData.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun size(): Int = mListData.size

    /**
     * No notify follows, so the caller must refresh the view after clearing.
     */
    fun clear() = mListData.clear()

    /**
     * i is a list index, not an adapter position; an index at or past the size removes nothing but
     * still notifies.
     */
    fun remove(i: Int) {
        if (i < size())
            mListData.removeAt(i)
        notifyDataSetChanged()
    }

    /**
     * 添加头部
     * @param headView 需要添加的布局
     * @return ExpandRecycleAdapter
     */
    fun addHeadView(headView: View): ExpandRecycleAdapter<E, T> {
        // Only the first header is kept, and the method returns this for chaining without
        // notifying.
        if (this.headView != null) {
            return this
        }
        if (headView.layoutParams == null) {
            headView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.headView = headView
        return this
    }

    /**
     * 添加底部
     * @param footerView 需要添加的布局
     * @return ExpandRecycleAdapter
     */
    fun addFooterView(footerView: View): ExpandRecycleAdapter<E, T> {
        if (this.footerView != null) {
            return this
        }
        if (footerView.layoutParams == null) {
            footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.footerView = footerView
        return this
    }

    /**
     * 获取在集合中的pos
     * @param position position
     * @return int
     */
    fun getPosition(position: Int): Int {
        // Only a header moves the indices, because the footer sits after the last item; so both
        // header branches subtract one.
        return if (headView != null && footerView != null)
            position - 1
        else if (headView != null) {
            position - 1
        } else {
            position
        }
    }

    fun isAddHeadView(): Boolean {
        return headView != null
    }

    fun isAddFooterView(): Boolean {
        return footerView != null
    }

    fun removeHeardView() {
        headView = null
        itemCount
        // Without the header, getPosition returns positions unchanged, and a full refresh rebinds
        // every row to its new index.
        notifyDataSetChanged()
    }

    fun removeFooterView() {
        footerView = null
        itemCount
        notifyDataSetChanged()
    }
}
