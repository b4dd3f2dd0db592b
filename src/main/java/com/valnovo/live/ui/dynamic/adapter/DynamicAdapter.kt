/*
 * A RecyclerView adapter for a list of DynamicData items, with an optional single header view
 * before them and an optional single footer view after them. Each item's expand supplies its view
 * type, layout, holder and binding. getItemViewType records each data index's type in viewTypeMap,
 * and onCreateViewHolder then searches that map for an item whose expand can build the requested
 * type. getPosition turns adapter positions into data indices: it subtracts one when a header is
 * set and clamps to the last item when a footer is set. Header and footer holders are created from
 * the stored views and are never bound.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnovo.live.R
import com.valnovo.live.ui.dynamic.entity.DynamicData

import java.util.LinkedList

class DynamicAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var headView: View? = null
    /**
     * View type returned for position 0 while a header is set; the footer uses HAVEFOOTERVIEW the
     * same way for the last position.
     */
    private val HAVEHEARDVIEW = 100
    private var footerView: View?=null
    private val HAVEFOOTERVIEW = 101
    /**
     * Keys are data indices and values are the type last computed for them in getItemViewType.
     */
    private val viewTypeMap  by lazy {
        mutableMapOf<Int,Int>()
    }
    val mListData: MutableList<DynamicData> by lazy {
        LinkedList<DynamicData>()
    }


    /**
     * Header and footer are checked first; any other position asks its item's expand for a type,
     * using 0 when the item has no expand, and stores the result for onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
       return if (position == 0 && headView != null) {
            HAVEHEARDVIEW
        } else if (position == itemCount-1 && footerView != null) {
            HAVEFOOTERVIEW
        } else {
            // Example: with a header, a footer and 3 items, itemCount is 5, and position 2 maps to
            // data index 1.
            val viewType = mListData[getPosition(position)].expand?.getViewType(getPosition(position), mListData[getPosition(position)])?:0
            viewTypeMap[getPosition(position)]=viewType
            viewType
        }
    }

    /**
     * RecyclerView asks for the type before creating a holder, so viewTypeMap already holds the
     * type. The first index with a matching type and an expand supplies the layout and holder. If
     * none matches, the placeholder layout is used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.e("recycleView====", "onCreateViewHolder")
        if (HAVEHEARDVIEW == viewType) {
            return MyHeardViewHolder(headView!!)
        }
        if(HAVEFOOTERVIEW == viewType){
            return MyFooterViewHolder(footerView!!)
        }
        val startTime = System.currentTimeMillis()
        // The map is a LinkedHashMap, so "first" means first in the order the indices were
        // inserted, not the lowest index.
        viewTypeMap.forEach {
            if (it.value==viewType && mListData[it.key].expand != null){
                val layoutInflater = LayoutInflater.from(parent.context)
                val viewPosition = it.key
                val view = layoutInflater.inflate(mListData[viewPosition].expand?.getViewId()?:0, null)
                // Inflating with a null root drops the layout's own root params, so full width and
                // wrapped height are set here.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val endTime = System.currentTimeMillis()
                val elapsed = endTime - startTime
                Log.e("recycleView绘制时间======", elapsed.toString())
                // Uses the expand's holder, or a plain DynamicViewHolder when the expand returns
                // null.
                return mListData[viewPosition].expand?.viewHolder(view)?:DynamicViewHolder(view)
            }
        }
// 填充默认的占位view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_placeholder, null)
        return DynamicViewHolder(view)
    }

    /**
     * Adds one slot for each of the header and the footer, so a header alone with 4 items gives 5.
     */
    override fun getItemCount(): Int {
        return if (headView != null && footerView != null) {
            mListData.size + 2
        } else if (headView == null && footerView == null) {
            size()
        } else {
            mListData.size + 1
        }
    }
    /**
     * Item holders are bound by the item's own expand, with the data index rather than the adapter
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHeardViewHolder) {
            return
        } else if (holder is MyFooterViewHolder) {
            return
        }
        Log.e("recycleView====", "onBindViewHolder")
        mListData[getPosition(position)].expand?.onBindViewHolder(holder, getPosition(position),mListData[getPosition(position)])
    }


    fun add(t: DynamicData) {
        mListData.add(t)
        try {
            // The new item sits after the header, if any. If the notification throws, a full
            // refresh is done instead and the exception is printed.
            notifyItemInserted(if (headView != null) mListData.size else mListData.size - 1)
        } catch (e: Exception) {
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }

    /**
     * Leaves the list unchanged, with no notification, when the sizes match and every incoming
     * element is already present under equals; otherwise it replaces the contents and refreshes
     * everything.
     */
    fun addAll(list: List<DynamicData>) {
        if (mListData.containsAll(list) && list.size == mListData.size) {

        } else {
            mListData.clear()
            mListData.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends without comparing against existing items, then refreshes the whole list.
     */
    fun addList(list: List<DynamicData>){
        mListData.addAll(list)
        notifyDataSetChanged()
    }

    fun size(): Int {
        return mListData.size
    }

    /**
     * Sends no change notification, so the caller must notify the adapter afterwards.
     */
    fun clear() {
        mListData.clear()
    }


    /**
     * i is a data index, not an adapter position. An index at or past the end removes nothing, but
     * a full refresh still happens.
     */
    fun remove(i: Int) {
        if (i < size()) {
            mListData.removeAt(i)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the first header is kept; later calls return the adapter unchanged. No notification is
     * sent here, and the adapter is returned for chaining.
     */
    fun addHeadView(headView: View):DynamicAdapter{
        if (this.headView!=null){
            return this
        }
        if (headView.layoutParams==null){
            headView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        this.headView=headView
        itemCount
        return this
    }

    /**
     * Like addHeadView: only the first footer is kept, and no notification is sent.
     */
    fun addFooterView(footerView: View):DynamicAdapter{
        if (this.footerView!=null){
            return this
        }
        if (footerView.layoutParams==null){
            footerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        this.footerView=footerView
        itemCount
        return this
    }

    /**
     * Example: with a header, a footer and 3 items, footer position 4 gives 3, which is past index
     * 2, so it is clamped to 2. With only a footer, position 3 also clamps to 2. With only a
     * header, the result is position minus one.
     */
    fun getPosition(position: Int):Int{
        if (headView!=null&&footerView!=null){
            return when{
                position-1 > mListData.size-1 -> mListData.size-1
                else -> position-1
            }
        }
        if (headView!=null){
            return position-1
        }
        if (footerView!=null){
            if (position > mListData.size-1){
                return mListData.size-1
            }
        }
        return position
    }

    val isAddHeadView:Boolean get(){
        return headView != null
    }
    val isAddFooterView:Boolean get(){
        return footerView != null
    }

    /**
     * Unlike the add methods, removal refreshes the whole list at once.
     */
    fun removeHeardView() {
        headView = null
        itemCount
        notifyDataSetChanged()
    }
    fun removeFooterView() {
        this.footerView = null
        itemCount
        notifyDataSetChanged()
    }




}
