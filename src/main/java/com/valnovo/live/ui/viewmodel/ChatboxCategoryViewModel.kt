/*
 * Loads chat room lists page by page for one room model and posts each page to LiveData. The
 * paging offset is reset to zero when isRefresh is true and otherwise advances by each page's
 * size, so callers set isRefresh before each request.
 */
package com.valnovo.live.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

/**
 * 聊天室
 * 分类viewmodel
 */
class ChatboxCategoryViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Holds only the latest page; each success replaces the value rather than appending.
     */
    private val chatboxList = MutableLiveData<List<LiveNearbyBean>?>()
    fun getChatboxList(): MutableLiveData<List<LiveNearbyBean>?> {
        return chatboxList
    }

    var offset = 0
    var isRefresh = true
    fun getChatboxList(chatboxType: Int) {
        // Example: two pages of 20 leave offset at 40; a refresh restarts at 0.
        if (isRefresh) {
            offset = 0
        }
        val params = mapOf("offset" to offset, "room_model" to chatboxType)
        AppApiService.getInstance()
            .getChatboxList(params, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<*>?) {
                    // A null response or null data posts null and leaves offset unchanged.
                    chatboxList.value = entity?.data as List<LiveNearbyBean>?
                    // advance the paging offset by the number of items received
                    offset += (entity?.data as List<*>?)?.size ?: 0
                }

                override fun onError(code: Int, msg: String?) {
                    // A null error message shows an empty toast.
                    MyToast.show(context, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {}
            })
    }
}
