/*
 * Loads a user's profile data (props, received gifts, contribution rank, live room, user tags,
 * system tags and report reasons) through AppApiService, and posts each result to its own
 * LiveData. It also saves the user's tags and follows a user. List requests refill a LinkedList
 * held by the view model and then assign that same list object as the LiveData value, so observers
 * hold a reference that the next response clears and refills. Failed requests show the server
 * message as a toast. saveUserTag and follow show a waiting dialog when the request subscribes and
 * dismiss it on both success and error.
 */
package com.valnovo.live.ui.set.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.MasterClickItemResponse
import com.valnovo.live.entity.response.MyHonorableCarResponse
import com.valnovo.live.entity.response.ReportList
import com.valnovo.live.event.FollowEvent
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.ui.set.entity.GiftBean
import com.valnovo.live.ui.set.entity.LiveRoomBean
import com.valnovo.live.ui.set.entity.RankBean
import com.valnovo.live.ui.set.entity.UserTagBean
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

import java.util.LinkedList

class SimilarTagViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Backing store for giftsLiveData; the list itself is posted as the LiveData value, so
     * changing it also changes what observers already received.
     */
    internal val giftsListData by lazy { LinkedList<GiftBean>() }
    val giftsLiveData by lazy { MutableLiveData<List<GiftBean>>() }

    internal val myGarageListData by lazy { LinkedList<MyHonorableCarResponse>() }
    val myGarageLiveData by lazy { MutableLiveData<List<MyHonorableCarResponse>>() }

    val userTagLiveData by lazy { MutableLiveData<List<UserTagBean>>() }
    /**
     * Public and mutable; listToString reads whatever this list holds at call time, which starts
     * as the last getSimilarTags result.
     */
    val userTagListData by lazy { LinkedList<UserTagBean>() }

    val systemTagLiveData by lazy { MutableLiveData<List<UserTagBean>>() }
    val systemTagListData by lazy { LinkedList<UserTagBean>() }
    val rankLiveData by lazy { MutableLiveData<RankBean>() }

    val liveRoomData by lazy { MutableLiveData<LiveRoomBean>() }
    //举报
    val reportLiveData by lazy { MutableLiveData<List<ReportList>>() }
    val reportListData by lazy { LinkedList<ReportList>() }
    //关注
    val followLiveData by lazy { MutableLiveData<Int?>() }


    // 用户标签 id 以逗号拼接
    val listToString: () -> String = {
        var ids = ""
        userTagListData.forEachIndexed { index, s ->
            ids += "${s.id},"
        }
        if (ids.isNotEmpty()) {
            // Drops the trailing comma left by the loop, so tags with ids 3 and 7 give "3,7,",
            // which becomes "3,7". An empty list skips this branch and returns an empty string.
            ids = ids.substring(0, ids.length - 1)
        }
        ids
    }

    /**
     * The request map is forwarded unchanged to getUserProps.
     */
    fun getMyGarage(map: Map<String, Any>) {
        AppApiService.getInstance().getUserProps(map, object : NetObserver<BaseResponse<List<MyHonorableCarResponse>>>(getApplication<Application>(), false) {
            override fun disposable(d: Disposable) {

            }

            override fun onSuccess(o: BaseResponse<List<MyHonorableCarResponse>>?) {
                o?.let {
                    val list = it.data as List<MyHonorableCarResponse>?
                    list?.run {
                        // The list is cleared only when the response carries a non-null list, so a
                        // response with null data keeps the old contents.
                        myGarageListData.clear()
                        myGarageListData.addAll(list)
                    }
                }
                // Runs even for a null response, so observers are notified again with the
                // unchanged list.
                myGarageLiveData.value = myGarageListData
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })
    }


    /**
     * Requests only the first page of seven gifts, starting at offset 0, with every parameter sent
     * as a string.
     */
    fun getGiftsList(userId: String) {
        val map = mapOf(
            "user_id" to userId,
            "offset" to "0",
            "length" to "7"
        )

        AppApiService.getInstance().getUserGift(map, object : NetObserver<BaseResponse<List<GiftBean>>>(getApplication<Application>(), false) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(o: BaseResponse<List<GiftBean>>?) {
                // Unlike getMyGarage, this clears before checking the response, so a null response
                // or null data publishes an empty list.
                giftsListData.clear()
                o?.let {
                    val list = it.data as List<GiftBean>?
                    list?.run {
                        giftsListData.addAll(this)
                    }
                }
                giftsLiveData.value = giftsListData
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })
    }

    fun getUserContributionRank(userId: String) {
        val map = mapOf(
            "user_id" to userId
        )

        AppApiService.getInstance().getUserContributionRank(map, object : NetObserver<BaseResponse<RankBean>>(getApplication<Application>(), false) {
            override fun disposable(d: Disposable?) {

            }

            // The rank is posted only when data is non-null; otherwise nothing is posted and
            // observers keep their previous value.
            override fun onSuccess(o: BaseResponse<RankBean>?) {
                o?.let {
                    it.data?.let { body ->
                        rankLiveData.value = body
                    }

                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })


    }

    fun getUserLiveRoom(userId: String) {
        val map = mapOf(
            "user_id" to userId
        )

        AppApiService.getInstance().getUserLiveRoom(map, object : NetObserver<BaseResponse<LiveRoomBean>>(getApplication<Application>(), false) {
            override fun disposable(d: Disposable?) {

            }

            // The room is posted only when data is non-null, so a response without data leaves the
            // last room in place.
            override fun onSuccess(o: BaseResponse<LiveRoomBean>?) {
                o?.let {
                    it.data?.let { body ->
                        liveRoomData.value = body
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })
    }

    fun getSimilarTags() {
        // Sends an empty parameter map; the result fills userTagListData, which listToString later
        // reads.
        AppApiService.getInstance().getUserImpression(mapOf(), object : NetObserver<BaseResponse<List<UserTagBean>>>(getApplication<Application>(), false) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(o: BaseResponse<List<UserTagBean>>?) {
                // Cleared before the null checks, so an empty or missing body publishes an empty
                // tag list.
                userTagListData.clear()
                o?.let {
                    it.data?.let { body ->
                        userTagListData.addAll(body)
                    }
                }
                userTagLiveData.value = userTagListData
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })
    }


    fun getSystemTags() {
        // Same pattern as getSimilarTags, but it fills the separate systemTagListData, so the two
        // tag lists never share an instance.
        AppApiService.getInstance().getSystemImpression(mapOf(), object : NetObserver<BaseResponse<List<UserTagBean>>>(getApplication<Application>(), false) {
            override fun disposable(d: Disposable?) {
            }

            override fun onSuccess(o: BaseResponse<List<UserTagBean>>?) {
                systemTagListData.clear()
                o?.let {
                    it.data?.let { body ->
                        systemTagListData.addAll(body)
                    }
                }
                systemTagLiveData.value = systemTagListData
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })
    }


    /**
     * The ids string is sent as-is under the key "ids"; listToString produces the comma-joined
     * form from userTagListData.
     */
    fun saveUserTag(ids: String, c: Context) {
        AppApiService.getInstance()
            .saveUserTag(mapOf("ids" to ids), object : NetObserver<BaseResponse<Any?>>(getApplication<Application>(), false) {
                override fun disposable(d: Disposable?) {
                    // The dialog uses the caller's Context c rather than the application, because
                    // an Android dialog needs a window-backed context. The same c is used for the
                    // toasts below.
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(o: BaseResponse<Any?>?) {
                    // The success toast is shown whatever the response body contains; the body is
                    // not inspected.
                    MyToast.show(c, StringUtils.getString(R.string.save_success))
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(c, msg ?: "")
                    dismiss()
                }
            })
    }


    /**
     * 关注
     */
    fun follow(userId: String, c: Context, pos: Int, index: Int) {
        // pos and index are not sent to the server; they only travel in the FollowEvent posted on
        // success.
        val map = mapOf("user_id" to userId)
        AppApiService.getInstance()
            .masterFollow(map, object : NetObserver<BaseResponse<MasterClickItemResponse>>(getApplication<Application>(), false) {
                override fun disposable(d: Disposable) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(o: BaseResponse<MasterClickItemResponse>?) {
                    // The status is posted as null when the response or its data is missing.
                    followLiveData.value = o?.data?.status

                    // The position event is posted only when pos is above 0 or the caller is
                    // OtherUserInformationActivity. For example, pos 0 from any other screen skips
                    // it, while pos 2 posts FollowEvent(2, index, userId).
                    if (pos > 0 || c is OtherUserInformationActivity) {
                        val event = MassageEvent<Any>()
                        event.data = FollowEvent(pos, index, userId)
                        event.msg = event.FOLLOW_POS
                        EventBus.getDefault().post(event)
                    }

                    // Posted after every successful follow, whatever pos is, so the home video
                    // adapter refreshes in all cases.
                    val event1 = MassageEvent<Any>()
                    event1.msg = event1.REFRESH_HOME_VIDEO_PAGE_ADAPTER
                    EventBus.getDefault().post(event1)

                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(c, msg ?: "")
                }

            })
    }


    /**
     * 举报
     */
    fun getReportData() {
        // Asks only for report reasons whose target is "user".
        AppApiService.getInstance().reportList(mapOf("target" to "user"),
            object : NetObserver<BaseResponse<List<ReportList>>>(getApplication<Application>(), false) {
                override fun disposable(d: Disposable) {
                }

                override fun onSuccess(t: BaseResponse<List<ReportList>>?) {
                    reportListData.clear()
                    t?.let {
                        // The cast allows data to be null; a null list just leaves reportListData
                        // empty after the clear above.
                        val back = it.data as List<ReportList>?
                        back?.let { body ->
                            reportListData.addAll(body)
                        }
                    }
                    reportLiveData.value = reportListData
                    // The list is also stored as JSON under the application property
                    // "reportlistuser". It is written even when the list is empty, which replaces
                    // any earlier stored value.
                    MyApplication.getInstance().setProperty("reportlistuser", GsonUtils.getInsatance().beanToJson(reportListData))
                }

                override fun onError(code: Int, msg: String?) {
                    // On error the LiveData and the stored property are left untouched.
                    MyToast.show(context, msg ?: "")
                }
            }
        )
    }

}
