/*
 * Base class for grass list item expanders built on BaseExpand. Subclasses fire grassCallBack with
 * a position, an item and an action tag, and override the no-op hooks for video playback, likes
 * and text folding. It also provides two conversion helpers.
 */
package com.valnovo.live.thr.expand

import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.ui.dynamic.entity.DynamicItemBean
import com.valnovo.live.ui.live.base.BaseExpand
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

abstract  class GrassBaseExpand<T> : BaseExpand<T>(){

    var grassCallBack :((position: Int, data: T?, ext: Any?) -> Unit)? =null
    var keyID = 0
    var grassVideoList : List<MyFouncs.ListDTO>?=null

    /**
     * Null in gives null out; otherwise copies id, live flag, like and comment counts and render
     * type into a DynamicItemBean.
     */
    val toBean :(MyFouncs.ListDTO?)-> DynamicItemBean? =  {
        if (it==null) null else
        DynamicItemBean(it.id,it.extend_already_live, like_num = it.like_num, comment_num = it.comment_num, it.render_type)
    }

    open fun  getVideoPlay() : StandardGSYVideoPlayer?{
        return null
    }

    open fun videoPlayVisible(isVisible: Boolean,position: Int) {

    }

    @Synchronized
    open fun grassLike(position: Int,isLike : Boolean) {
    }

    open fun foldText(isOpen: Boolean, position: Int) {
    }

    open fun updateVideoLikeUI(likesCount: Int, stats: Int, position: Int) {
    }

    @Synchronized
    open  fun startPlay(bean: T, position: Int,seek : Long) {
    }

    @Synchronized
    open  fun stopPlay(bean: T, position: Int) {
    }

    fun  setGrassCallBackResult(grassCallBackback:(position: Int, data: T?, ext: Any?) -> Unit){
        grassCallBack = grassCallBackback
    }

    /**
     * Appends each entry plus the separator, then drops the final character: ["a","b"] with ","
     * gives "a,b," then "a,b"; null or empty gives "".
     */
    val getListToString :(List<String>?,String)-> String =  { list,defaultStr ->
        var returnStr =""
        list?.apply {
            for (i in 0..this.size -1){
                returnStr += this[i]+defaultStr
            }
        }
        if ( returnStr.length >0 ) returnStr.substring(0,returnStr.length-1) else returnStr
    }


}
