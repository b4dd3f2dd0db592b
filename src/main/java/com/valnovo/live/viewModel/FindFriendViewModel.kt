/*
 * Backs a friend-search screen. getSearchUser pages through a keyword search and collects the
 * results in findFriendList. It posts that list to findFriendLiveData after every reply, including
 * errors. The page field carries the offset from one call to the next, so a refresh starts a new
 * search and later calls with isRefresh false continue it. followUserId sends a follow request for
 * one user and posts the returned status, together with the caller's position, through
 * userSearchFollowLiveData.
 */
package com.valnovo.live.viewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.FindFriendBean
import com.valnovo.live.entity.response.bean.LiveSetBean
import com.valnovo.live.ui.dynamic.entity.FollowBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.utils.Constant
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class FindFriendViewModel(application: Application) :
    BaseViewModel(application) {
    /**
     * Offset sent as the start of the next request; it counts loaded items, not pages, and only a
     * refresh resets it to 0.
     */
    var page = 0
    val findFriendLiveData by lazy {
        MutableLiveData<List<FindFriendBean?>>()
    }
    /**
     * Collects every loaded result; the same list object is posted to findFriendLiveData after
     * each reply.
     */
    val findFriendList: MutableList<FindFriendBean?> by lazy { LinkedList() }
    val userSearchFollowLiveData by lazy {
        MutableLiveData<FollowBean>()
    }

    fun getSearchUser(searchKey: String, isRefresh: Boolean) {
        // A refresh restarts from offset 0, but the old items are dropped only when a reply
        // succeeds, so a failed refresh posts them again unchanged.
        if (isRefresh) {
            page = 0
        }
        val map = mapOf(
            Pair("keyword", searchKey),
            Pair("offset", page),
            Pair("length", Constant.pageSize)
        )
        AppApiService.getInstance().searchUser(map, object : NetObserver<BaseResponse<List<FindFriendBean?>?>>(getApplication(), false) {
            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
                findFriendLiveData.value = findFriendList
            }

            override fun onSuccess(entity: BaseResponse<List<FindFriendBean?>?>?) {
                Log.e("搜索用户===", GsonUtils.getInsatance().beanToJson(entity?.data))
                if (isRefresh) {
                    findFriendList.clear()
                }
                entity?.data?.let {
                    findFriendList.addAll(it)
                    // the next request starts after the items already loaded
                    page = findFriendList.size
                }
                findFriendLiveData.value = findFriendList
            }

            override fun disposable(disposable: Disposable?) {
            }
        })
    }

    /**
     * oi falls back to position 0 when it is not an Int, and ui falls back to an empty user id
     * when it is not a String.
     */
    internal fun followUserId(oi: Any?, ui: Any?) {
        var position = 0
        if (oi is Int) {
            position = oi
        }
        val user_id = ui as? String ?: ""
        val map = mapOf(
            Pair("user_id", user_id ),  // 目标用户的ID
            Pair("is_return", 0)
        )
        AppApiService.getInstance().getFollow(map, object : NetObserver<BaseResponse<LiveSetBean?>>(getApplication(), false) {
            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

            override fun onSuccess(entity: BaseResponse<LiveSetBean?>?) {
                entity?.data?.let {
                    userSearchFollowLiveData.value = FollowBean(position, it.status)
                }
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }
}
