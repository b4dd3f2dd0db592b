/*
 * Backs the dynamic-feed screens. It holds filter flags and one page counter per list, builds
 * request maps for AppApiService, and hands each call an observer built from this view model plus
 * the caller's refresh flag, list index or position. getList is the main entry: it picks a page
 * counter and one of five feed endpoints from isNearby, isOneCircle, isOneTipic and pageIndex.
 * Paged methods reset their counter to 1 on refresh and otherwise send its current value
 * unchanged. Results reach the UI through the MutableLiveData fields and their backing lists,
 * while startVoice and glidePreloadImage act on items already loaded.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import kotlin.jvm.internal.Ref
import android.app.Application
import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.entity.response.MyFollowResponse
import com.valnovo.live.entity.response.RecommendListResponse
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.ui.dynamic.entity.ConfessionData
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.dynamic.entity.DynamicItemBean
import com.valnovo.live.ui.dynamic.entity.DynamicSortBean
import com.valnovo.live.ui.dynamic.entity.FollowBean
import com.valnovo.live.ui.dynamic.entity.ImgsDetail
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.expand.DynamicBaseExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.CircleInfoBean
import com.valnovo.live.ui.live.entity.MyCircleBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.utils.GlideUtil
import com.star.baselibrary.util.AppConfig

/**
 * 动态
 */
class DynamicViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Sent unchanged as is_recommend in every getList request, whatever the mode.
     */
    var is_recommend: Int = 0
    /**
     * Page counter used only when isNearby is true; getList resets it on refresh but never
     * advances it.
     */
    internal var page = 1
    /**
     * Counter for every non-nearby getList call whose pageIndex is not 4, including circle and
     * topic modes.
     */
    internal var otherPage = 1
    internal var confessionPage = 1
    /**
     * Used by topicList only; topic mode inside getList pages with otherPage or myFollowPage
     * instead.
     */
    internal var topicPage = 1
    internal var commentPage = 1
    internal var compositePage = 1
    internal var searchPage = 1
    internal var userCenterPage = 1
    /**
     * Counter for non-nearby getList calls with pageIndex 4, whichever endpoint they end up on.
     */
    internal var myFollowPage = 1
    /**
     * Sent by getCircleRecomed; nothing in this class resets or changes it.
     */
    internal var circleRecomedPage = 1
    /**
     * Shared by getList and getUserCenterList, so changing it affects both requests.
     */
    var type = "2"
    var extend_type = 1
    /**
     * Sent in every getList request, even in modes that are not circle mode.
     */
    var circle_id: String = ""
    var topic_id: String = ""

    var isComposite = false
    /**
     * Checked in getList only after isNearby, so nearby mode wins when both are true.
     */
    var isOneCircle = false
    /**
     * Checked after isOneCircle, so topic mode applies only when circle mode is off.
     */
    var isOneTipic = false
    var isNearby = false

    /**
     * getSortData and sortSelectItem both set sortList itself as the value, not a copy, so
     * observers hold the same list that later calls mutate.
     */
    val sortLiveData: MutableLiveData<List<DynamicSortBean>> by lazy { MutableLiveData<List<DynamicSortBean>>() }
    val sortList: MutableList<DynamicSortBean> by lazy { mutableListOf<DynamicSortBean>() }
    val commentLiveData: MutableLiveData<List<CommentData>> by lazy { MutableLiveData<List<CommentData>>() }
    val commentList: MutableList<CommentData> by lazy { mutableListOf<CommentData>() }
    val dynamicLiveData: MutableLiveData<List<DynamicData>> by lazy { MutableLiveData<List<DynamicData>>() }
    val dynamicList: MutableList<DynamicData> by lazy { mutableListOf<DynamicData>() }
    val userDynamicLiveData: MutableLiveData<List<DynamicData>> by lazy { MutableLiveData<List<DynamicData>>() }
    val userDynamicList: MutableList<DynamicData> by lazy { mutableListOf<DynamicData>() }
    val compositeLiveData: MutableLiveData<List<DynamicData>> by lazy { MutableLiveData<List<DynamicData>>() }
    val compositeList: MutableList<DynamicData> by lazy { mutableListOf<DynamicData>() }
    val searchLiveData: MutableLiveData<List<DynamicData>> by lazy { MutableLiveData<List<DynamicData>>() }
    val searchList: MutableList<DynamicData> by lazy { mutableListOf<DynamicData>() }
    val confessionLiveData: MutableLiveData<List<ConfessionData>> by lazy { MutableLiveData<List<ConfessionData>>() }
    val confessionList: MutableList<ConfessionData> by lazy { mutableListOf<ConfessionData>() }
    val circleRecomedLiveData: MutableLiveData<MyCircleBean> by lazy { MutableLiveData<MyCircleBean>() }
    val deleteCommentLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val evaluateDelLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val commentDetailLiveData: MutableLiveData<CommentData> by lazy { MutableLiveData<CommentData>() }
    val topicLiveData: MutableLiveData<List<Data>> by lazy { MutableLiveData<List<Data>>() }
    val topicList: MutableList<Data> by lazy { mutableListOf<Data>() }
    val dynamicDetailLiveData: MutableLiveData<DynamicDetailBaseExpand<Msgdetail>> by lazy { MutableLiveData<DynamicDetailBaseExpand<Msgdetail>>() }
    val sendWhisperLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val likeDynamicLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val blockingDynamicLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val dynamicComment: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val dynamicToUserComment: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    //圈子头部关注
    val dynamicCircleHeadFollowComment: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    //话题头部关注
    val dynamicTopicHeadFollowComment: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val delDynamic: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val circleHeadInfo: MutableLiveData<CircleInfoBean> by lazy { MutableLiveData<CircleInfoBean>() }
    val followLiveData: MutableLiveData<MyFollowResponse> by lazy { MutableLiveData<MyFollowResponse>() }
    val updateFollowLiveData: MutableLiveData<List<RecommendListResponse>> by lazy { MutableLiveData<List<RecommendListResponse>>() }
    val userSearchFollowLiveData: MutableLiveData<FollowBean> by lazy { MutableLiveData<FollowBean>() }
    val getTopdetailLiveData: MutableLiveData<Data> by lazy { MutableLiveData<Data>() }
    val dynamicBeanLiveData: MutableLiveData<DynamicItemBean> by lazy { MutableLiveData<DynamicItemBean>() }
    /**
     * Three labels read from string resources in fixed order; their positions are the indices used
     * by sortSelectItem.
     */
    private val sortListData = arrayListOf<String>(
        StringUtils.getString(R.string.daren),
        StringUtils.getString(R.string.circle),
        StringUtils.getString(R.string.sound)
    )
    /**
     * Marks exactly the item at position as selected and clears the rest, then republishes the
     * list; an out-of-range position leaves nothing selected.
     */
    val sortSelectItem: (Int) -> Unit = { position: Int ->
        sortList.forEachIndexed { index, it ->
            it.select = index == position
        }
        this.sortLiveData.value = sortList
    }

    /**
     * Rebuilds the sort entries from scratch, so repeated calls never duplicate them.
     */
    fun getSortData() {
        sortList.clear()
        (0 until sortListData.size).forEach {
            // Only index 0 starts selected, making the first label the default choice.
            val sortBean = DynamicSortBean(sortListData[it], it == 0, 0)
            sortList.add(sortBean)
        }
        sortLiveData.value = sortList
    }


    /**
     * Example: isNearby false, isOneCircle false, isOneTipic false, pageIndex 4, isRefresh true
     * sets myFollowPage to 1, sends page_index 1 and calls getMyFollowDynamic. With pageIndex 2
     * the same flags use otherPage and getDynamicOther.
     */
    fun getList(isRefresh: Boolean, pageIndex: Int) {
        if (isNearby) {
            page = if (isRefresh) 1 else page
        } else {
            if (pageIndex == 4) {
                myFollowPage = if (isRefresh) 1 else myFollowPage
            } else {
                otherPage = if (isRefresh) 1 else otherPage
            }
        }

        // page_index uses the same branch rule as the reset above, so the counter that was reset
        // is the one sent.
        val params = mapOf(
            "type" to type,
            "page_index" to if (isNearby) {
                page
            } else {
                if (pageIndex == 4) myFollowPage else otherPage
            },
            "page_size" to Constant.pageSize,
            "is_recommend" to is_recommend,
            "extend_type" to extend_type,
            "circle_id" to circle_id,
            "topic_id" to topic_id,
            "location" to AppConfig.lng.toString() + "," + AppConfig.lat
        )
        // Dispatch precedence is nearby, then circle, then topic, then the pageIndex 4 follow
        // feed, then the general feed.
        if (isNearby) {
            getDynamicNearby(isRefresh, params, pageIndex)
        } else {
            if (isOneCircle) {
                // pageIndex is only forwarded here, so in circle or topic mode a pageIndex of 4
                // changes the counter but not the endpoint.
                getDynamicCircleList(isRefresh, params, pageIndex)
            } else {
                if (isOneTipic) {
                    newTopicList(isRefresh, params, pageIndex)
                } else {

                    if (pageIndex == 4) {
                        getMyFollowDynamic(isRefresh, params, pageIndex)
                    } else {
                        getDynamicOther(isRefresh, params, pageIndex)
                    }
                }
            }
        }
    }

    /**
     * 话题模式
     */
    private fun newTopicList(isRefresh: Boolean, params: Map<String, Any?>, pageIndex: Int) {
        // The observer receives isRefresh and pageIndex along with this view model, which is how
        // the response is tied back to the requesting list.
        AppApiService.getInstance().newTopicList(params,
            NewTopicListObserver(isRefresh, this, pageIndex, getApplication()))
    }

    /**
     * 校验房间状态
     */
    internal fun checkRoomStats(rId: Int, baseExpand: DynamicBaseExpand?) {
        // Only the room id goes to the server; rId and baseExpand are handed to the observer for
        // use with the result.
        val params = mapOf(
            "room_id" to rId
        )
        AppApiService.getInstance().getVerifyRoom(params, CheckRoomStatsObserver(rId, baseExpand, getApplication()))

    }

    /**
     * 圈子模式
     */
    private fun getDynamicCircleList(isRefresh: Boolean, params: Map<String, Any?>, pageIndex: Int) {
        AppApiService.getInstance().dynamicCircleList(params,
            DynamicViewModelGetDynamicCircleList(isRefresh, this, pageIndex, getApplication()))
    }


    /**
     * 其它模式
     */
    private fun getDynamicOther(isRefresh: Boolean, params: Map<String, Any?>, pageIndex: Int) {
        AppApiService.getInstance().getDynamicCircle(params,
            DynamicOtherObserver(isRefresh, this, pageIndex, getApplication()))
    }

    /**
     * 我的关注
     */
    private fun getMyFollowDynamic(isRefresh: Boolean, params: Map<String, Any?>, pageIndex: Int) {
        AppApiService.getInstance().getMyFollowDynamic(params,
            MyFollowDynamicObserver(isRefresh, this, pageIndex, getApplication()))
    }

    /**
     * 附近动态
     */
    private fun getDynamicNearby(isRefresh: Boolean, params: Map<String, Any?>, pageIndex: Int) {
        AppApiService.getInstance().getDynamicCircleNearby(params,
            DynamicNearbyObserver(isRefresh, this, pageIndex, getApplication()))
    }

    /**
     * 私信
     */
    fun sendWhisper(map: Map<String, Any?>, context: Context) {
        // The caller's map is sent as is; the Context goes to the observer, not into the request.
        AppApiService.getInstance().sendWhisper(map,
            SendWhisperObserver(this, context, getApplication()))
    }

    /**
     * 获取分享信息
     */
    fun getShareDetail(map: Map<String, Any?>, callBack: (responseMsg: ShareResponse?) -> Unit) {
        // No LiveData is used here: the result is delivered through the caller's callback, whose
        // parameter is nullable.
        AppApiService.getInstance().getShareParams(map,
            ShareDetailObserver(callBack, getApplication()))
    }

    /**
     * 获取种草分享信息
     */
    fun getGrassShareDetail(map: Map<String, Any?>, callBack: (responseMsg: ShareResponse?) -> Unit) {
        // Same callback shape as getShareDetail but a different endpoint and observer.
        AppApiService.getInstance().getGrassShareParams(map,
            DynamicGrassShareDetailObserver(callBack, getApplication()))
    }

    /**
     * 获取话题信息
     */
    fun getTopdetail(topicId: Int) {
        val map = mapOf(
            "topic_id" to topicId
        )
        // Only the topic id is sent; getTopdetailLiveData is the field typed for this detail.
        AppApiService.getInstance().getTopdetail(map,
            TopdetailObserver(this, getApplication()))
    }

    /**
     * 关注话题
     */
    fun followTopic(topicId: Int) {
        val map = mapOf(
            "topic_id" to topicId
        )
        // Request holds only topic_id; the outcome is handled by the observer given this view
        // model.
        AppApiService.getInstance().followTopic(map,
            DynamicViewModelFollowTopic(this, getApplication()))
    }
    /**
     * 关注圈子
     */
    fun followCircle(circleId: Int, position: Int, index: Int) {
        val map = mapOf(
            "circle_id" to circleId
        )
        // position, index and circleId go to the observer so it can locate the affected item
        // without keeping the request map.
        AppApiService.getInstance().followCircle(map,
            FollowCircleObserver(this, position, index, circleId, getApplication()))
    }

    /**
     * 点赞
     */
    fun likeDynamic(map: Map<String, Any?>, context: Context, position: Int, index: Int) {
        // The observer also gets the request map, so it can read back whatever the caller put in
        // it.
        AppApiService.getInstance().likeDynamic(map,
            LikeDynamicObserver(this, context, position, index, map, getApplication()))
    }

    /**
     * 拉黑
     */
    fun blockingDynamic(map: Map<String, Any?>, context: Context, position: Int, index: Int) {
        // Same argument pattern as likeDynamic, including passing the request map to the observer.
        AppApiService.getInstance().blockingDynamic(map,
            BlockingDynamicObserver(this, context, position, index, map, getApplication()))
    }

    /**
     * 告白墙
     */
    fun confessionList(isRefresh: Boolean) {
        // Refresh sends page 1; otherwise the current confessionPage is sent unchanged.
        confessionPage = if (isRefresh) 1 else confessionPage
        val map = mapOf(
            "page_size" to Constant.pageSize,
            "page_index" to confessionPage
        )
        AppApiService.getInstance().confessionList(map,
            ConfessionListObserver(isRefresh, this, getApplication()))
    }

    /**
     * 话题列表
     */
    fun topicList(isRefresh: Boolean) {
        topicPage = if (isRefresh) 1 else topicPage
        // Topic pages are fixed at 18 items rather than Constant.pageSize.
        val map = mapOf(
            "page_size" to 18,
            "page_index" to topicPage
        )
        AppApiService.getInstance().topicList(map,
            DynamicTopicListObserver(isRefresh, this, getApplication()))
    }

    /**
     * 圈子详情
     */
    fun detailCircle(circle: Int) {
        val map = mapOf(
            "circle_id" to circle
        )
        // The circle id travels under circle_id; the observer gets only this view model.
        AppApiService.getInstance().detailCircle(map,
            CircleDetailObserver(this, getApplication()))
    }

    //动态详情
    fun getDynamicDetail(id: Int, index: Int, position: Int) {
        val map = mapOf(
            "msg_id" to id
        )
        // index and position go to the observer in the same order as this method's parameters.
        AppApiService.getInstance().dynamicDetail(map,
            DynamicViewModelGetDynamicDetail(this, index, position, getApplication()))
    }

    /**
     * 校验房间状态
     */
    fun checkDetailRoomStats(rId: Int, baseExpand: DynamicDetailBaseExpand<Msgdetail>?) {
        val params = mapOf(
            "room_id" to rId
        )
        // Same verify endpoint as checkRoomStats, with an observer that takes the detail expand
        // type instead.
        AppApiService.getInstance().getVerifyRoom(params, CheckDetailRoomStatsObserver(rId, baseExpand, getApplication()))
    }

    /**
     * 评论列表
     */
    fun getCommentList(isRefresh: Boolean, id: Int) {
        // The dynamic's id is sent under the key fcmid.
        commentPage = if (isRefresh) 1 else commentPage
        val map = mapOf(
            "fcmid" to id,
            "page_size" to Constant.pageSize,
            "page_index" to commentPage
        )
        AppApiService.getInstance().dynamicCommentList(map,
            DynamicViewModelGetCommentList(isRefresh, this, getApplication()))
    }

    /**
     * 评论
     */
    fun dynamicComment(c: Context, map: Map<String, Any?>) {
        // The caller's map is passed through unchanged; c goes to the observer.
        AppApiService.getInstance().dynamicComment(map,
            DynamicCommentObserver(this, c, getApplication()))
    }

    /**
     * 删除动态，自己的动态
     */
    fun delDynamic(c: Context, id: Int, pos: Int, index: Int) {
        val map = mapOf(
            "msg_id" to id
        )
        // The observer receives pos, index and the deleted id so the matching entry can be found.
        AppApiService.getInstance().delMessage(map,
            DelDynamicObserver(this, pos, index, id, c, getApplication()))
    }

    fun dynamicCommentDetailList(id: Int) {
        val map = mapOf(
            "commentid" to id
        )
        // Fetches one comment's details by commentid; commentDetailLiveData is the field typed for
        // a single comment.
        AppApiService.getInstance().dynamicCommentDetailList(map,
            DynamicCommentDetailListObserver(this, getApplication()))
    }

    fun grassCommentDetailListList(id: Int) {
        val map = mapOf(
            "commentid" to id
        )
    }

    /**
     * 评论用户
     */
    fun dynamicToUserComment(c: Context, map: Map<String, Any?>) {
        // Same pass-through pattern as dynamicComment, with a separate endpoint and observer.
        AppApiService.getInstance().dynamicToUserComment(map,
            DynamicToUserCommentObserver(this, c, getApplication()))
    }

    /**
     * 我的关注
     */
    fun getFollowData() {
        // Calls currentFollow with null params, so no request map is built.
        AppApiService.getInstance().currentFollow(null,
            DynamicFollowDataObserver(this, getApplication()))
    }

    /**
     * 推荐关注
     */
    fun getFollowData2(offset: Int, v: View?) {
        val map = mapOf(
            "offset" to offset
        )
        // v may be null and is handed to the observer unchanged; offset is the only request value.
        AppApiService.getInstance().recommend(map,
            DynamicFollowData2Observer(v, this, getApplication()))
    }

    fun compositeList(isRefresh: Boolean, key: String, index: Int) {
        // Refresh sends page 1; otherwise compositePage is sent as is. index goes only to the
        // observer.
        compositePage = if (isRefresh) 1 else compositePage
        val map = mapOf(
            "keyword" to key,
            "page_index" to compositePage,
            "page_size" to Constant.pageSize
        )
        AppApiService.getInstance().dynamicComposite(map,
            CompositeListObserver(isRefresh, this, index, getApplication()))
    }

    /**
     * 关注
     */
    internal fun followUserId(pos: Any?, uid: Any?) {
        // A pos that is not an Int becomes 0, so a wrong-typed position targets the first item.
        val position = if (pos is Int) pos else 0
        val params = mapOf(
            "user_id" to if (uid is String) uid else "",
            "is_return" to 0
        )
        AppApiService.getInstance().getFollow(params,
            DynamicViewModelFollowUserId(Ref.IntRef().also { it.element = position }, this, getApplication()))
    }

    /**
     * 个人中心动态
     */
    fun getUserCenterList(refresh: Boolean, index: Int, userId: String) {
        // Uses the shared type field alongside userId, so the type set for the main feed also
        // filters this list.
        userCenterPage = if (refresh) 1 else userCenterPage
        val map = mapOf(
            "page_index" to userCenterPage,
            "page_size" to Constant.pageSize,
            "type" to type,
            "user_id" to userId
        )
        AppApiService.getInstance().getUserCenterDynamic(map,
            UserCenterListObserver(refresh, this, index, getApplication()))
    }

    /**
     * 圈子推荐
     */
    fun getCircleRecomed(p: Int) {
        val map = mapOf(
            "page_index" to circleRecomedPage,
            "page_size" to 3
        )
        AppApiService.getInstance().circleRecomed(map,
            DynamicViewModelGetCircleRecomed(this, p, getApplication()))
    }

    /**
     * Only one item plays at a time: every other entry is marked not playing, its time reset to 0
     * and its expand stopped. An out-of-range position stops all of them.
     */
    internal fun startVoice(position: Int, list: MutableList<DynamicData>) {
        (0 until list.size).forEach { loop ->
            if (position != loop) {
                list[loop].playVoice = false
                list[loop].playVoiceTime = 0
                list[loop].expand?.stopVoice()
            } else {
                list[loop].playVoice = true
                // The item's msgdetail and its own index are passed to its expand; a null expand
                // skips the call but the flag is still set.
                list[loop].expand?.startVoice(list[loop].msgdetail, loop)
            }
        }
    }


    /**
     * A null list gives a range of size 0, so nothing is preloaded; each entry's smallpicture is
     * what gets preloaded.
     */
    internal fun glidePreloadImage(c: Context, imgUserList: List<ImgsDetail>?) {
        (0 until (imgUserList?.size ?: 0)).forEach { loop ->
            GlideUtil.getInstance().preload(c, imgUserList?.get(loop)?.smallpicture)
        }
    }

    /**
     * 删除评论
     */
    fun deleteComment(commentid: Int?, c: Context, position: Int) {
        // commentid is nullable and goes into the map as is, so a null id is sent as a null value.
        val map = mapOf(
            "commentid" to commentid
        )
        AppApiService.getInstance().deleteComment(map,
            DeleteCommentObserver(this, c, position, getApplication()))
    }

    /**
     * 删除评论
     */
    fun evaluateDel(commentid: Int?, c: Context, position: Int) {
        // Uses the key commentmsgid rather than commentid and a different endpoint from
        // deleteComment.
        val map = mapOf(
            "commentmsgid" to commentid
        )
        AppApiService.getInstance().evaluateDel(map,
            EvaluateDelObserver(this, c, position, getApplication()))
    }

    /**
     * 根据关键词搜索动态
     */
    fun searchList(isRefresh: Boolean, keyWord: String, index: Int) {
        // Refresh sends page 1; otherwise searchPage is sent as is, with index forwarded only to
        // the observer.
        searchPage = if (isRefresh) 1 else searchPage
        val map = mapOf(
            "keyword" to keyWord,
            "page_index" to searchPage,
            "page_size" to Constant.pageSize
        )
        AppApiService.getInstance().dynamicSearch(map,
            SearchListObserver(isRefresh, this, index, getApplication()))
    }
}
