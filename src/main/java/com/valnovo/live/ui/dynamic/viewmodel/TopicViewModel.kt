/*
 * Keeps a paged list of topics and publishes it to observers through topicLiveData. getList(true)
 * restarts at page 1. Every call requests Constant.pageSize items for the current topicPage and
 * appends them to one shared list instance, which is cleared first only on a refresh. An error
 * republishes the list as it stands. Unlike DynamicTopicListObserver, no fixed first entry is
 * added.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.ui.dynamic.entity.TopicCircleBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class TopicViewModel(application: Application) : BaseViewModel(application) {
    val topicList: MutableList<Data> by lazy {
        LinkedList<Data>()
    }

    val topicLiveData: MutableLiveData<List<Data>> by lazy {
        MutableLiveData<List<Data>>()
    }
    /**
     * Next page index to request. It starts at 1 and advances only after a response whose data is
     * non-null. Example: a refresh loads page 1 and topicPage becomes 2, so getList(false) then
     * asks for page_index 2.
     */
    internal var topicPage = 1
    fun getList(isRefresh: Boolean) {
        if (isRefresh) {
            topicPage = 1
        }
        // page_index is read when the request is built, so a second call made before the first one
        // returns asks for the same page.
        val map = mapOf("page_size" to Constant.pageSize, "page_index" to topicPage)
        AppApiService.getInstance().topicList(map, object : NetObserver<BaseResponse<TopicCircleBean>>(getApplication<Application>(), false) {
            override fun disposable(disposable: Disposable) {

            }

            override fun onSuccess(entity: BaseResponse<TopicCircleBean>?) {
                Log.e("=====话题列表", GsonUtils.toJson(entity?.data))
                // The list is cleared when the response arrives, not before sending, so the old
                // items stay visible until the refreshed page comes back.
                if (isRefresh) {
                    topicList.clear()
                }
                entity?.data?.let {
                    topicPage++
                    topicList.addAll(it.data)
                }
                topicLiveData.value = topicList
            }

            override fun onError(code: Int, msg: String) {
                topicLiveData.value = topicList
            }
        })
    }
}
