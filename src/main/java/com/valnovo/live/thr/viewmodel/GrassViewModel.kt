/*
 * Backs the grass screens. It loads live-room sort tabs, a live list paged by item offset, a
 * post's detail, and its comment list paged by page number. It can also send and delete comments,
 * follow a user, and toggle likes on comments and on child comments. Loaded rows are kept in
 * LinkedList fields that are cleared on refresh and appended to otherwise, and each matching
 * MutableLiveData is given that same list instance. Comment rows carry expand objects whose
 * callbacks send like taps to commentLike or commentMassageLike, and pass click tags on to
 * grassCallBack.
 */
package com.valnovo.live.thr.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.MainGrassLiveBean
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.entity.response.MasterClickItemResponse
import com.valnovo.live.thr.entity.GrassKtTopicBean
import com.valnovo.live.thr.entity.GrassLiveBean
import com.valnovo.live.thr.entity.MsgDetail
import com.valnovo.live.thr.expand.GrassChildCommentExpand
import com.valnovo.live.thr.expand.GrassCommentExpand
import com.valnovo.live.thr.expand.GrassExpandBean
import com.valnovo.live.thr.expand.GrassLiveExpand
import com.valnovo.live.ui.dynamic.entity.CommentBean
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.entity.DynamicSortBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.MyToast

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class GrassViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Page index read by getFollowList; set back to 1 when isRefresh is true.
     */
    private var page = 1

    /**
     * Sent as page_index by getSort.
     */
    private var sortPage = 1

    /**
     * Item offset for getGrassLive, not a page number. It grows by the number of rows each success
     * returns: a refresh returning 20 rows leaves 20, and a following load of 15 leaves 35.
     */
    private var liveOffset = 0

    /**
     * Set back to 1 on refresh by getRecommendList and written into the caller's map.
     */
    private var recommendPage = 1

    //评论页数
    private var commentPage = 1

    //position, any, tag
    var grassCallBack: ((Int, Any?, Any?) -> Unit)? = null

    /**
     * Marks only the entry at the given index as selected and clears the rest, then reposts
     * sortList. Index 2 of four entries gives false, false, true, false, and an index outside the
     * list leaves none selected.
     */
    val sortSelectItem: (Int) -> Unit = {
        sortList.forEachIndexed(action = { index, dynamicSortBean ->
            dynamicSortBean.select = index == it
        })
        sortLiveData.value = sortList
    }

    /**
     * Same single-selection rule as sortSelectItem, applied to the live tabs built by getLiveSort.
     */
    val sortLiveSelectItem: (Int) -> Unit = {
        sortLiveGrassList.forEachIndexed(action = { index, dynamicSortBean ->
            dynamicSortBean.select = index == it
        })
        sortLiveGrassData.value = sortLiveGrassList
    }

    /**
     * Replaces any earlier callback; the expands created in getGrassCommentList read the current
     * value through grassCallBack.
     */
    fun setGrassCallBackResult(c: (position: Int, any: Any?, tag: Any?) -> Unit) {
        grassCallBack = c
    }

    val grassLiveData by lazy {
        MutableLiveData<String>()
    }

    val grassDeleteLiveData by lazy {
        MutableLiveData<String>()
    }

    //推荐列表
    val recommendListData by lazy {
        LinkedList<GetMsg.ListBean>()
    }
    val recommendLiveData by lazy {
        MutableLiveData<LinkedList<GetMsg.ListBean>>()
    }

    val grassTopicLiveData by lazy {
        MutableLiveData<GrassKtTopicBean>()
    }

    val grassTopicFollowLiveData by lazy {
        MutableLiveData<String>()
    }

    val followList by lazy {
        LinkedList<GrassExpandBean<MyFouncs.ListDTO>>()
    }
    /**
     * Collects rows across getGrassLive pages; grassListLiveData is given this same instance, so
     * observers always see the whole list so far.
     */
    val grassLiveList by lazy {
        LinkedList<GrassExpandBean<GrassLiveBean>>()
    }
    val grassListLiveData by lazy {
        MutableLiveData<LinkedList<GrassExpandBean<GrassLiveBean>>>()
    }

    /**
     * Top-level comment rows across pages; each row holds its child rows in commentItem.
     */
    val grassCommentList by lazy {
        LinkedList<GrassExpandBean<CommentData>>()
    }
    val grassCommentListLiveData by lazy {
        MutableLiveData<LinkedList<GrassExpandBean<CommentData>>>()
    }
    /**
     * Total comment count from the server's count field, 0 when the response or data is null.
     */
    val grassCommentSizeLiveData by lazy {
        MutableLiveData<Int>()
    }

    val grassDetailLiveData by lazy {
        MutableLiveData<MsgDetail>()
    }

    val grassDetailErrorLiveData by lazy {
        MutableLiveData<String>()
    }

    val commentDetailLiveData by lazy {
        MutableLiveData<CommentData>()
    }

    val followLiveData by lazy {
        MutableLiveData<LinkedList<GrassExpandBean<MyFouncs.ListDTO>>>()
    }

    val sortList by lazy {
        LinkedList<DynamicSortBean>()
    }

    val sortLiveData by lazy {
        MutableLiveData<List<DynamicSortBean>>()
    }
    val sortLiveGrassList by lazy {
        LinkedList<DynamicSortBean>()
    }

    val sortLiveGrassData by lazy {
        MutableLiveData<List<DynamicSortBean>>()
    }


    /**
     * Builds the request map from page and Constant.pageSize. Index 7 adds topic_id (0 when
     * topicId is null) and render_type 7, index 6 adds only topic_id, and any other index adds
     * neither.
     */
    fun getFollowList(isRefresh: Boolean, topicId: Int?, index: Int?) {
        page = if (isRefresh) 1 else page
        val map: MutableMap<String, Any?> = HashMap()
        map["page_index"] = page
        map["page_size"] = Constant.pageSize
        when (index) {
            7 -> {
                map["topic_id"] = topicId ?: 0
                map["render_type"] = index
            }
            6 -> {
                map["topic_id"] = topicId ?: 0
            }
        }
    }


    fun grassListLike(id: Int?, position: Int, c: Context?) {
        val map = mapOf("fcmid" to id)
    }

    fun deleteGrass(id: Int?, position: Int, c: Context, listPosition: Int) {
        val map = mapOf("gress_id" to id)
    }

    fun getTopicDetail(topicId: Int) {
        val map = mapOf("topic_id" to topicId)
    }

    fun followTopic(tagId: Int?) {
        val map = mapOf("topic_id" to tagId)
    }


    fun getSort() {
        val map = mapOf("page_index" to sortPage, "page_size" to "20")
    }

    /**
     * 获取草根直播分组排序
     */
    fun getLiveSort() {
        // Rebuilds the tab list on each success, so tabs never pile up across calls.
        AppApiService.getInstance().getGrassLiveSort(object : NetObserver<BaseResponse<List<MainGrassLiveBean>?>?>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<List<MainGrassLiveBean>?>?) {
                // Cleared before the loop, so a null data field posts an empty tab list.
                sortLiveGrassList.clear()
                entity?.data?.forEachIndexed { index, mainGrassLiveBean ->
                    val dataB = DynamicSortBean(mainGrassLiveBean.name, index == 0, mainGrassLiveBean.id)
                    sortLiveGrassList.add(dataB)
                }
                sortLiveGrassData.value = sortLiveGrassList
            }

            override fun onError(code: Int, msg: String?) {
                // On failure the old tabs stay in place and only a toast is shown.
                MyToast.show(context, msg ?: "")
            }

        })
    }


    /**
     * Writes the page fields into the map the caller passes, so that map is changed in place.
     */
    fun getRecommendList(map: HashMap<String, Any>, isRefresh: Boolean) {
        recommendPage = if (isRefresh) 1 else recommendPage
        map["page_index"] = recommendPage
        map["page_size"] = Constant.pageSize
    }

    /**
     * 草根直播列表
     */
    fun getGrassLive(isRefresh: Boolean, keyID: Int) {
        // A refresh restarts from offset 0; otherwise the offset left by the last success is
        // reused.
        liveOffset = if (isRefresh) 0 else liveOffset
        val map = mapOf(
                "offset" to liveOffset,
                "room_second_channel" to keyID
        )
        AppApiService.getInstance().getGrassLiveList(map, object : NetObserver<BaseResponse<LinkedList<GrassLiveBean>?>>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<LinkedList<GrassLiveBean>?>) {
                // Clearing happens only on success, so a refresh that fails keeps the old rows on
                // screen.
                if (isRefresh) {
                    grassLiveList.clear()
                }
                entity.data?.forEach { grassLive ->
                    val expand = GrassLiveExpand()
                    // Each row records the channel it was loaded for.
                    expand.keyID = keyID
                    // Live rows get 0 as the second GrassExpandBean argument; comment rows use
                    // 3534 and 3535.
                    grassLiveList.add(GrassExpandBean(grassLive, 0, expand = expand))
                }
                // A null data field adds 0, so the next request repeats the same offset.
                liveOffset += (entity.data?.size ?: 0)
                grassListLiveData.value = grassLiveList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

        })
    }


    /**
     * 草根详情
     */
    fun getGrassDetail(id: Int) {
        val map = mapOf("msg_id" to id)
        AppApiService.getInstance().msgDetail(map, object : NetObserver<BaseResponse<MsgDetail>?>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<MsgDetail>?) {
                // Null data posts nothing, so observers keep their previous detail.
                entity?.data?.let {
                    grassDetailLiveData.value = it
                }
            }

            override fun onError(code: Int, msg: String?) {
                // Errors go to their own LiveData rather than a toast, and msg may be null.
                grassDetailErrorLiveData.value = msg
            }

        })
    }


    /**
     * 草根评论列表
     */
    fun getGrassCommentList(isRefresh: Boolean, id: Int) {
        // A refresh requests page 1; otherwise the page left by the last success.
        commentPage = if (isRefresh) 1 else commentPage
        val map = mapOf("fcmid" to id, "page_index" to commentPage, "page_size" to Constant.pageSize)
        AppApiService.getInstance().grassCommentList(map, object : NetObserver<BaseResponse<CommentBean?>?>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<CommentBean?>?) {
                if (isRefresh) {
                    // Done before checking data, so a refresh with null data still empties the
                    // list.
                    grassCommentList.clear()
                }
                entity?.data?.let { commentBean ->
                    commentBean.list?.let {
                        // Goes up once per non-null list, even an empty one, so the next call asks
                        // for the following page.
                        commentPage++
                        it.forEach { commentData ->
                            //子评论
                            commentData.commentItem = LinkedList()
                            commentData.evaluate?.forEach { evaluate ->
                                val expand = GrassChildCommentExpand()
                                // Each child row gets its own expand. A "childLike" tag likes the
                                // child comment by id (0 when the item is null), then toasts and
                                // updates that row through expand.grassLike. The click tags go
                                // straight on to grassCallBack.
                                expand.setGrassCallBackResult { param, any, tag ->
                                    val evaluateItem = any
                                    when (tag) {
                                        "childLike" -> commentMassageLike(evaluateItem?.id ?: 0) { b ->
                                            com.star.baselibrary.util.MyToast.show(context, if (b) "点赞成功" else "取消成功")
                                            expand.grassLike(param, b)
                                        }
                                        "childClick" -> {
                                            grassCallBack?.invoke(param, any, tag)
                                        }
                                        "childLongClick" -> {
                                            grassCallBack?.invoke(param, any, tag)
                                        }
                                    }
                                }
                                // Child rows use 3535 as the second GrassExpandBean argument;
                                // top-level rows use 3534, so the two kinds carry different
                                // values.
                                commentData.commentItem?.add(GrassExpandBean(evaluate, 3535, expand = expand))
                            }

                            val expand = GrassCommentExpand()
                            // A "like" tag calls commentLike and reports the result back to this
                            // row's expand. "longClick" and "click" are passed on unchanged.
                            expand.setGrassCallBackResult { param, any, tag ->
                                val commentData1 = any
                                when (tag) {
                                    "like" -> commentLike(commentData1?.id ?: 0) { b ->
                                        com.star.baselibrary.util.MyToast.show(context, if (b) "点赞成功" else "取消成功")
                                        expand.grassLike(param, b)
                                    }
                                    "longClick", "click" -> {
                                        grassCallBack?.invoke(param, any, tag)
                                    }
                                }
                            }
                            grassCommentList.add(GrassExpandBean(commentData, 3534, expand = expand))
                        }
                    }
                }

                // Posted even when data is null, so observers still get the list, possibly just
                // cleared.
                grassCommentListLiveData.value = grassCommentList

                grassCommentSizeLiveData.value = entity?.data?.count ?: 0
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

        })
    }


    /**
     * 草根评论
     */
    fun sendCommentGrass(map: Map<String, Any>, callBack: () -> Unit) {
        // callBack runs only on success; a failure only shows a toast, so callers must not wait
        // for it to refresh.
        AppApiService.getInstance().sendComments(map, object : NetObserver<BaseResponse<Any>>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {

            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                callBack()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

        })
    }

    /**
     * 子评论
     */
    fun sendLeaveCommentGrass(map: Map<String, Any>, callBack: () -> Unit) {
        // Sends a reply to a comment through evaluateMsg, with the same success-only callback rule
        // as sendCommentGrass.
        AppApiService.getInstance().evaluateMsg(map, object : NetObserver<BaseResponse<Any>>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                callBack()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

        })
    }

    /**
     * 删除草根评论
     */
    fun deleteCommentGrass(map: Map<String, Any>, callBack: () -> Unit) {
        // Deletes a top-level comment; the local lists are left for the caller to change in
        // callBack.
        AppApiService.getInstance().deleteComments(map, object : NetObserver<BaseResponse<Any>>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                callBack()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

        })
    }


    fun getGrassCommentDetaolList(id: Int) {
        val map = mapOf("commentid" to id)
    }

    /**
     * 评论删除
     * @param map
     * @param callBack
     */
    fun evaluateDel(map: Map<String, Any>, callBack: () -> Unit) {
        // Deletes a child comment through evaluateDels; callBack fires only on success.
        AppApiService.getInstance().evaluateDels(map, object : NetObserver<BaseResponse<Any>>(
                getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                callBack()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

        })
    }

    /**
     * A waiting dialog opens when the request is subscribed and is closed on both success and
     * error.
     */
    fun follow(userId: String, c: Context, callBack: (status: Int) -> Unit) {
        val map = mapOf("user_id" to userId)
        AppApiService.getInstance().masterFollow(map, object : NetObserver<BaseResponse<MasterClickItemResponse?>?>(
                getApplication(), false
        ) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<MasterClickItemResponse?>?) {
                // A missing response or data is reported as status 0.
                val status = entity?.data?.status ?: 0
                callBack.invoke(status)
                // callBack runs before the dialog closes, so UI work inside it happens while the
                // dialog is still showing.
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                com.valnovo.live.view.new_view.MyToast.show(c, msg ?: "")
            }

        })
    }

    fun commentLike(id: Int, callBack: (success: Boolean) -> Unit) {
        val map = mapOf("commentid" to id)
        // Toggles the like on a top-level comment keyed by commentid.
        AppApiService.getInstance().onClickLike(map, object : NetObserver<BaseResponse<*>>(
                getApplication(), false
        ) {
            override fun disposable(disposable: Disposable) {
            }

            override fun onSuccess(o: BaseResponse<*>) {
                try {
                    // The data is read as text and turned into an Int: "1" reports true and any
                    // other integer reports false. Null or non-integer data throws, is caught and
                    // printed, and callBack is then never called.
                    val num = (o.data!!).toString().toInt()
                    callBack(num == 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, msg: String) {
                // A failure only shows a toast; callBack is not called, so the row's like state
                // stays as it was.
                com.valnovo.live.view.new_view.MyToast.show(context, msg)
            }

        })
    }

    /**
     * Same parse and callback rules as commentLike, but for a child comment, keyed by commentmsgid
     * and sent through evaluateLive.
     */
    fun commentMassageLike(id: Int, callBack: (success: Boolean) -> Unit) {
        val map = mapOf("commentmsgid" to id)
        AppApiService.getInstance().evaluateLive(map, object : NetObserver<BaseResponse<*>>(
                getApplication(), false
        ) {
            override fun disposable(disposable: Disposable) {
            }

            override fun onSuccess(entity: BaseResponse<*>) {
                try {
                    val num = (entity.data!!).toString().toInt()
                    callBack(num == 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, msg: String) {
                com.valnovo.live.view.new_view.MyToast.show(context, msg)
            }

        })
    }
}
