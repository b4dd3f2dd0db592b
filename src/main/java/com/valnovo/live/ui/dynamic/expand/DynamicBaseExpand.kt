/*
 * Defines the delegate for one item type in the dynamic feed, with methods that mirror a
 * RecyclerView adapter's steps: view type, layout id, holder creation and binding. Binding records
 * the context, position, holder and bean that startActivity and the later hooks use. The remaining
 * open hooks do nothing here, and subclasses override those for media, follow, like, live, circle
 * and voice updates. Events are reported upward through callBack.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.entity.DynamicItemBean
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.live.entity.MyCircleBean
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

abstract class DynamicBaseExpand {
    var viewHolderPosition = 0
    var callBack: ((Any?, Any?) -> Unit)? = null
    var callback: ((Any?, Any?) -> Unit)?
        get() = callBack
        /**
         * The JVM name keeps this setter from clashing with setCallback below, which has the same
         * signature; both write callBack.
         */
        @JvmName("setCallbackValue") set(value) { callBack = value }
    var itemBean: DynamicData? = null
    var context: Context? = null
    var pageIndex = -1
    var viewHolder: RecyclerView.ViewHolder? = null

    /**
     * item 的类型
     */
    open fun getViewType(position: Int, bean: DynamicData?): Int {
        return 0
    }


    /**
     * item 的布局
     */
    open fun getViewId(): Int {
        return 0
    }

    /**
     * The base version only captures the view's context and returns null, so subclasses must
     * override it to supply a holder.
     */
    open fun viewHolder(view: View): RecyclerView.ViewHolder? {
        context = view.context
        return null
    }

    /**
     * Subclasses call this first so that startActivity and the update hooks see the current
     * context, position and bean.
     */
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        context = holder.itemView.context
        this.viewHolderPosition = position
        viewHolder = holder
        itemBean = bean
    }


    fun startActivity(c: Class<*>) {
        context?.startActivity(Intent(context, c))
    }

    /**
     * Start an activity.
     *
     * @param c   Class
     * @param b   extras
     */
    fun startActivity(c: Class<*>, b: Bundle) {
        context?.startActivity(Intent(context, c).putExtras(b))
    }


    /**
     * Appends a comma after each value and then trims the last one, so [a, b] gives "a,b" and an
     * empty list gives an empty string.
     */
    fun getListToString(list: List<String>): String {
        var ids = ""
        for (value in list)
            ids += "$value,"
        if (ids.isNotEmpty())
            ids = ids.substring(0, ids.length - 1)
        return ids
    }

    /**
     * Copies the id, live flag, like count, comment count and render type into a DynamicItemBean;
     * null input maps to null.
     */
    val toBean: (Msgdetail?) -> DynamicItemBean? = {
        if (it == null) null else DynamicItemBean(it.id, it.extend_already_live, it.like_num_int, it.comment_num_int, it.render_type)
    }


    @Synchronized
    open fun startPlay(b: Msgdetail?, position: Int, offset: Long) {

    }

    /**
     * Same effect as assigning the callback property.
     */
    fun setCallback(callback: (Any?, Any?) -> Unit) {
        callBack = callback
    }

    //是否展开
    open fun foldText(isOpen: Boolean, position: Int) {

    }

    open fun getVideoPlay(): StandardGSYVideoPlayer? {
        return null
    }

    open fun updateFollowUI(stats: Int, position: Int) {

    }

    open fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {

    }

    open fun updateLiveStats(roomId: Int) {

    }

    open fun refreshCircle(circle: MyCircleBean?, position: Int) {

    }

    open fun startVoice(b: Msgdetail?, position: Int) {

    }

    open fun updateVoiceTime(time: Long, finish: Boolean, position: Long) {

    }

    open fun pauseVoice(b: Msgdetail?, position: Int) {

    }

    open fun stopVoice() {

    }

}
