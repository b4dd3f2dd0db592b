/*
 * A RecyclerView adapter base that holds a list of items, with at most one header view and one
 * footer view around them. getItemCount adds one slot for each of those views that is present, and
 * getItemViewType marks position 0 as the header and the last position as the footer.
 * onCreateViewHolder wraps those views as they are and inflates a subclass-chosen layout for every
 * other row. onBindViewHolder shifts positions past the header before passing the item to
 * onBaseBindViewHolder. The list mutators change the backing list and then call
 * notifyDataSetChanged, so each edit redraws the whole list.
 */
package com.valnovo.live.ui.adapter.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.LinkedList

abstract class BaseAdapter<T, E : RecyclerView.ViewHolder> : RecyclerView.Adapter<E>() {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; unless a
     * subclass overrides getItemViewType, initContentView receives UNHAVEVIEW (2) for every
     * content row.
     */
    private val HAVEHEARDVIEW = 0
    private val HAVEFOOTERVIEW = 1
    private val UNHAVEVIEW = 2

    /**
     * Set only when a content row is created, so it stays null until the first item view is
     * inflated, and the startActivity helpers do nothing before then.
     */
    private var mContext: Context? = null

    private var headView: View? = null
    private var footerView: View? = null

    /**
     * Holds the holder from the most recent content-row bind; header and footer binds return
     * before reaching the assignment.
     */
    var viewHolder: E? = null
        private set

    /**
     * Nullable, so every accessor below checks it for null first.
     */
    protected var mListData: MutableList<T>? = LinkedList()

    var onItemClickListener: OnClickListener? = null
    /**
     * The JvmName keeps this explicit setter from clashing on the JVM with the setter generated
     * for the property.
     */
    @JvmName("setOnItemClickListenerValue") fun setOnItemClickListener(listener: OnClickListener?) { onItemClickListener = listener }
    @get:JvmName("getListValue") val list: MutableList<T> get() = getList()

    var mOnHeardViewClickListener: OnHeardViewClickListener? = null
    var mOnFooterViewClickListener: OnFooterViewClickListener? = null

    /**
     * Only the first header is kept, and later calls are ignored until removeHeardView clears it;
     * no notify is sent, so add it before the list is shown. A view without layout params gets
     * full width and wrap-content height.
     */
    fun addHeadView(headView: View): BaseAdapter<T, E> {
        if (null != this.headView) return this
        if (null == headView.getLayoutParams()) headView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.headView = headView
        return this
    }

    fun addFooterView(footerView: View): BaseAdapter<T, E> {
        if (null != this.footerView) return this
        if (null == footerView.getLayoutParams()) footerView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.footerView = footerView
        return this
    }

    /**
     * Returns the given params, or full-width and wrap-content defaults when they are null;
     * subclasses can override it to size each inflated item view.
     */
    protected open fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        var lp = lp
        try {
            if (null == lp) lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return lp
        } catch (e: Exception) {
            val message = e.message
            if (null != message) Log.e("RecycleView", message)
        }
        return lp
    }

    /**
     * Appends to the current items, while addList below clears them first and so replaces them.
     */
    fun addAllList(t: List<T>): BaseAdapter<T, E> {
        if (null != mListData) {
            mListData!!.addAll(t)
        }
        notifyDataSetChanged()
        return this
    }

    fun addList(t: List<T>): BaseAdapter<T, E> {
        if (null != mListData) mListData!!.clear()
        if (null != mListData) mListData!!.addAll(t)
        notifyDataSetChanged()
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): E {
        if (HAVEHEARDVIEW == viewType) {
            // The same header View instance backs every header holder.
            return myHeardViewHolder(headView!!) as E
        } else if (HAVEFOOTERVIEW == viewType) {
            return myFooterViewHolder(footerView!!) as E
        } else {
            mContext = parent.context
            // Inflating with a null root leaves the view without params from its XML root, which
            // is why the next line supplies them through setLayoutParams.
            val view = LayoutInflater.from(parent.context).inflate(initContentView(viewType), null)
            view.setLayoutParams(setLayoutParams(view.getLayoutParams()))
            // Hook that lets a subclass adjust each new item view with access to its parent.
            galleryView(parent, view)
            return MyViewHolder(view) as E
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class myHeardViewHolder(headView: View) : RecyclerView.ViewHolder(headView)
    class myFooterViewHolder(footerView: View) : RecyclerView.ViewHolder(footerView)

    protected open fun galleryView(parent: ViewGroup, view: View) {}

    protected abstract fun initContentView(viewType: Int): Int

    // Maps an adapter position to an index in the data list, skipping the header
    private fun getPosition(position: Int): Int {
        if (null != headView && null != footerView) return position - 1
        else if (null != headView) {
            return position - 1
        }
        return position
    }

    override fun onBindViewHolder(holder: E, position: Int) {
        if (holder is myHeardViewHolder) {
            if (null != headView) {
                // The listener is reattached on each bind and reports the adapter position
                // captured at that bind, 0 for the header.
                headView!!.setOnClickListener(View.OnClickListener {
                    if (null != mOnHeardViewClickListener) {
                        if (null != mOnHeardViewClickListener) mOnHeardViewClickListener!!.onHeardClick(position)
                    }
                })
            }
            return
        }
        if (holder is myFooterViewHolder) {
            if (null != footerView) {
                // Footer clicks report the footer's adapter position, itemCount - 1, through the
                // footer interface's onHeardClick.
                footerView!!.setOnClickListener(View.OnClickListener {
                    if (null != mOnFooterViewClickListener) {
                        if (null != mOnFooterViewClickListener) mOnFooterViewClickListener!!.onHeardClick(position)
                    }
                })
            }
            return
        }
        val obj = if (null == mListData) null else mListData!![getPosition(position)]
        viewHolder = holder
        if (null != obj)
            // The subclass receives the list index, not the adapter position.
            onBaseBindViewHolder(getPosition(position), obj, viewHolder!!)
    }

    /**
     * Example: a header, a footer and 5 items give 7 rows; only a footer with 5 items gives 6.
     */
    override fun getItemCount(): Int {
        if (null != headView && null != footerView)//有头和有脚
        {
            return 2 + if (null == mListData) 0 else mListData!!.size
        } else if (null == headView && null == footerView)//没头没脚
        {
            return if (null == mListData) 0 else mListData!!.size
        } else //只有头或只有脚
        {
            return 1 + if (null == mListData) 0 else mListData!!.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0 && null != headView) {
            return HAVEHEARDVIEW
        }
        // Example: a footer, no header and 5 items give itemCount 6, so position 5 is the footer.
        return if (position == itemCount - 1 && null != footerView) HAVEFOOTERVIEW else UNHAVEVIEW
    }

    protected abstract fun onBaseBindViewHolder(position: Int, bean: T, viewHolder: E)

    fun startActivity(cla: Class<*>) {
        if (null != mContext) {
            mContext!!.startActivity(Intent(mContext, cla))
        }
    }

    fun startActivity(cla: Class<*>, bundle: Bundle) {
        if (null != mContext) {
            mContext!!.startActivity(Intent(mContext, cla).putExtras(bundle))
        }
    }

    /**
     * Returns the backing list itself, so edits through it send no notify; when the list is null,
     * a new empty list is returned that is not linked to the adapter.
     */
    fun getList(): MutableList<T> {
        return if (null == mListData) ArrayList() else mListData!!
    }

    fun getLastT(): T? {
        return if (null == mListData || mListData!!.size == 0) null else mListData!![mListData!!.size - 1]
    }

    fun clear() {
        if (null != mListData) mListData!!.clear()
        notifyDataSetChanged()
    }

    /**
     * Takes a list index; an index past the last item removes nothing but still notifies.
     */
    fun remove(position: Int) {
        if (position <= (if (null == mListData) 1 else mListData!!.size) - 1) {
            if (null != mListData) mListData!!.removeAt(position)
        }
        notifyDataSetChanged()
    }

    fun remove(t: T) {
        val bo = if (null == mListData) null else mListData!!.contains(t)
        if (bo!!) {
            mListData!!.remove(t)
        }
        notifyDataSetChanged()
    }

    fun size(): Int {
        return if (null == mListData) 0 else mListData!!.size
    }

    /**
     * Removes t if present and returns the remaining size without notifying. For example, 3 items
     * including t return 2.
     */
    fun notEmptySize(t: T): Int {
        var size = if (null == mListData) 0 else mListData!!.size
        val bo = contains(t)
        if (bo) {
            if (null != mListData) mListData!!.remove(t)
            size = if (null == mListData) 0 else mListData!!.size
        }
        return size
    }

    /**
     * Appends one item and redraws everything; the return type drops the generic parameters.
     */
    fun addT(t: T): BaseAdapter<*, *> {
        if (null != mListData) mListData!!.add(t)
        notifyDataSetChanged()
        return this
    }

    fun contains(t: T): Boolean {
        return !(null == mListData) && mListData!!.contains(t)
    }

    /**
     * Replaces the item at a list index, not an adapter position.
     */
    operator fun set(position: Int, value: T) {
        if (null != mListData) mListData!!.set(position, value)
        notifyDataSetChanged()
    }

    /**
     * Clearing the header lets a later addHeadView install a new one.
     */
    fun removeHeardView() {
        headView = null
        notifyDataSetChanged()
    }

    fun removeFooterView() {
        footerView = null
        notifyDataSetChanged()
    }

    val isShowFooterView: Boolean
        get() = null != footerView

    val isShowHeardView: Boolean
        get() = null != headView


    fun getListT(position: Int): T {
        return getList()[position]
    }

    // Joins the list items, each followed by the symbol, then drops the last character
    val getListToString: (List<String>?, String) -> String = { list, str ->
        var s = ""
        if (null != list) {
            // Only one trailing character is dropped. For example, ["a","b"] with "," gives "a,b",
            // but with "; " it gives "a; b;".
            for (i in list.indices) {
                s = s + list.get(i) + str
            }
        }
        if (s.length > 0)
            s = s.substring(0, s.length - 1)
        s
    }

    /**
     * Converts a list index to an adapter position by adding 1 when a header exists, so index 2
     * becomes 3.
     */
    fun notifyPositionItemChanged(position: Int) {
        notifyItemChanged(if (null != headView) position + 1 else position)
    }


    interface OnHeardViewClickListener {
        fun onHeardClick(position: Int)
    }

    /**
     * Its method is also named onHeardClick, but it is reached only through
     * mOnFooterViewClickListener.
     */
    interface OnFooterViewClickListener {
        fun onHeardClick(position: Int)
    }

    /**
     * The overloads are empty so a subclass overrides only the ones it needs; nothing in this
     * class invokes them.
     */
    abstract class OnClickListener {
        open fun onClick(position: Int) {}

        open fun onClick(position: Int, id: Int) {}

        open fun onClick(position: Int, s: String) {}

        open fun onClick(position: Int, s: String?, ss: String?) {}

        open fun onClick(position: Int, s: String?, ss: String?, selectType: String?) {}

    }
}
