/*
 * Base for sections of a dynamic detail page, generic over the data type T. getView stores the
 * context and runs initView, updatedUiData keeps the latest data in t, and the other open hooks
 * are empty for subclasses to fill. It also launches activities, converts either message detail
 * type to DynamicItemBean and joins id lists with commas.
 */
package com.valnovo.live.ui.dynamic.expand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valnovo.live.thr.entity.MsgDetail
import com.valnovo.live.ui.dynamic.entity.DynamicItemBean
import com.valnovo.live.ui.dynamic.entity.Msgdetail

abstract class DynamicDetailBaseExpand<T> {

    var barHight = 0
    var context: Context? = null
    var index = -1
    var t: T? = null
    var callBack: ((Any?, Any?) -> Unit)? = null
    var callback: ((Any?, Any?) -> Unit)?
        get() = callBack
        /**
         * The JVM name keeps this setter from clashing with setCallback below, which has the same
         * signature.
         */
        @JvmName("setCallbackValue") set(value) { callBack = value }
    var position = -1

    fun setCallback(call: ((Any?, Any?) -> Unit)) {
        callBack = call
    }

    /**
     * This base returns null. Overrides that return a view must call super, or set context and
     * call initView themselves.
     */
    open fun getView(context: Context): View? {
        this.context = context;
        initView()
        return null
    }

    open fun getClickView(k: Int, x: Float, y: Float): View? {
        return null
    }

    open fun updatedUiData(data: T?) {
        this.t = data
    }

    open fun reduceCommentNumber(position: Int) {

    }

    open fun updateCommentNumber(position: Int) {

    }

    open fun updateLiveStats(roomId: Int) {

    }

    open fun updateLikeView() {

    }


    open fun updateCircle() {

    }


    open fun initView() {

    }


    open fun updateCommentNumberVisible(comment: List<*>?) {

    }

    open fun startPlay(offset: Long) {

    }


    open fun stopVoice() {

    }

    fun startActivity(c: Class<*>) {
        context?.startActivity(Intent(context, c))
    }

    fun startActivity(c: Class<*>, b: Bundle) {
        context?.startActivity(Intent(context, c).putExtras(b))
    }


    val toBean: (Msgdetail?) -> DynamicItemBean? = {
        if (it == null) null else DynamicItemBean(it.id, it.extend_already_live, it.like_num_int, it.comment_num_int, it.render_type)
    }

    /**
     * Works like toBean but reads mylive for the live field from the other MsgDetail type.
     */
    val toGrassBean: (MsgDetail?) -> DynamicItemBean? = {
        if (it == null) null else DynamicItemBean(it.id, it.mylive, it.like_num_int, it.comment_num_int, it.render_type)
    }

    fun getListToString(list: List<String>?): String {
        // A null or empty list returns early with an empty string; otherwise ["1","2","3"] gives
        // "1,2,3".
        if (list == null || list.isEmpty())
            return ""
        var ids = ""
        for (value in list)
            ids += "$value,"
        if (ids.isNotEmpty())
            ids = ids.substring(0, ids.length - 1)
        return ids
    }


}
