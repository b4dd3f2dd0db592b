/*
 * Base for item handlers in a RecyclerView: a subclass supplies a layout id, a view holder and a
 * view type, and onBindViewHolder records the context, holder, position and item for the subclass
 * to use. The startActivity helpers launch from that stored context, so they do nothing until
 * viewHolder or onBindViewHolder has set it.
 */
package com.valnovo.live.ui.live.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseExpand<E> {
    var callBack:((item:Any?,data:Any?)->Unit)? = null
    var context:Context?=null
    var itemBean: E? = null
    var totalCount = 0
    var viewHolder: RecyclerView.ViewHolder? = null
    var viewHolderPosition = 0
    var pageIndex = -1
    @LayoutRes
    open fun getViewId(): Int= 0
    /**
     * The base version only captures the view's context and returns null, so subclasses must build
     * the holder.
     */
    open fun viewHolder(view: View): RecyclerView.ViewHolder?{
        context=view.context
        return null
    }
    open fun  getViewType(p: Int, bean: E): Int{
        // Subclasses that don't override this get the same fixed type for every position.
        return -0x3e8
    }
    open fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int, bean: E) {
        context=p0.itemView.context
        viewHolderPosition = p1
        viewHolder = p0
        this.itemBean = bean
    }
    fun startActivity( c: Class<*>) {
        context?.startActivity(Intent(context, c))
    }
    fun startActivity( c: Class<*>,  b: Bundle) {
        context?.startActivity(Intent(context,c).putExtras(b))
    }

    fun startActivity(c: Class<*>, b: Bundle, requestCode: Int) {
        // A request code only takes effect from an Activity; from any other context the launch
        // falls through to a plain start and requestCode is ignored.
        if(context is Activity){
            (context as Activity).startActivityForResult(Intent(context,c).putExtras(b),requestCode)

            return
        }
        context?.startActivity(Intent(context,c).putExtras(b))
    }
    // Joins the items with commas, without a trailing comma
    fun getListToString(list: List<String>): String? {
        var s = ""
        for (f in list.indices) {
            s += list[f] + ","
        }
        // For example, ["a", "b"] builds "a,b," and becomes "a,b"; an empty list stays an empty
        // string.
        if (s.isNotEmpty()) s = s.substring(0, s.length - 1)
        return s
    }

    /**
     * By default the layout params pass through unchanged.
     */
    open fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        return lp
    }
    fun setCallback(callBack: (item:Any?,data:Any?)->Unit){
        this.callBack=callBack
    }
}
