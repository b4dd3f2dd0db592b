/*
 * Loads the viewers of a live room page by page, keeping every loaded row in onlineUsersList and
 * publishing that same list through onlineUsersLiveData after each request, whether it succeeds or
 * fails. A refresh resets page to 1, and the list is cleared when the first-page response arrives.
 * Later calls append the next page. page moves forward only when a non-empty page arrives.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.OnlineUserBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

//直播间本场观看用户列表viewModel
class CurrentRoomOnlineUsersViewModel : BaseViewModel {

    /**
     * Next page index to request. It starts at 1 and only getOnlineUsersList changes it.
     */
    var page = 1
    /**
     * Holds the rows from all pages loaded so far; the LiveData is given this same instance, not a
     * copy.
     */
    val onlineUsersList: MutableList<OnlineUserBean.DataBean> by lazy { LinkedList<OnlineUserBean.DataBean>() }

    val onlineUsersLiveData by lazy { MutableLiveData<List<OnlineUserBean.DataBean>>() }

    constructor(application: Application) : super(application)

    fun getOnlineUsersList(room_id: String, isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        val map = mapOf(
                "page_index" to page,
                "page_size" to Constant.pageSize,
                "room_id" to room_id
        )

        AppApiService.getInstance().onlineInRoomUser(map, object : NetObserver<BaseResponse<OnlineUserBean>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<OnlineUserBean>?) {
                // Clearing when page is 1 makes a first load act like a refresh even if isRefresh
                // is false.
                if (isRefresh || page == 1) {
                    onlineUsersList.clear()
                }

                entity?.data?.data?.let {
                    // Example: page 1 returns 20 rows, so page becomes 2 and the next call sends
                    // page_index 2; an empty result leaves page unchanged, so the same index is
                    // requested again.
                    if (it.size > 0)
                        page++
                    onlineUsersList.addAll(it)
                }

                onlineUsersLiveData.value = onlineUsersList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                // Republishes the unchanged list, so observers still get a callback when the
                // request fails.
                onlineUsersLiveData.value = onlineUsersList
            }

            override fun disposable(disposable: Disposable?) {
            }

        })
    }
}
