/*
 * Loads a paged feed of posts for either a circle or a topic and exposes the accumulated list
 * through LiveData. Callers set circle_id or topic_id and then call getList, which picks the
 * endpoint from whichever id is positive. Both endpoints share the same paging counter and the
 * same accumulating list, and every response, success or error, republishes that list.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.DynamicBean
import com.valnovo.live.ui.dynamic.entity.DynamicData
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class CircleDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Next page to request on a load-more; it is advanced only after a non-empty success.
     */
    internal var page = 1
    var circle_id = -1
    var topic_id = -1
    var extend_type = 2

    val circleLiveData by lazy { MutableLiveData<List<DynamicData>>() }
    val circleList: MutableList<DynamicData> by lazy { LinkedList<DynamicData>() }

    fun getList(isRefresh: Boolean) {
        // A refresh always asks for page 1, whatever page holds.
        val requestPage = if (isRefresh) 1 else page
        val map = mapOf(
            "page_index" to requestPage,
            "page_size" to Constant.pageSize,
            "extend_type" to extend_type,
            "circle_id" to circle_id,
            "topic_id" to topic_id
        )
        // With both ids at their default of -1 no request is sent; if both are positive, both
        // requests run and write into the same list.
        if (circle_id > 0) {
            getDynamicCircleList(isRefresh, map)
        }
        if (topic_id > 0) {
            newTopicList(isRefresh, map)
        }
    }

    private fun getDynamicCircleList(isRefresh: Boolean, map: Map<String, Any>) {
        AppApiService.getInstance().dynamicCircleList(
            map, object : NetObserver<BaseResponse<DynamicBean>>(getApplication<Application>(), false) {
                override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
                    Log.e("指定动态圈子====", GsonUtils.toJson(entity?.data))
                    // The list is cleared only when the refresh response arrives, so the old items
                    // stay on screen until then.
                    if (isRefresh) {
                        circleList.clear()
                        page = 1
                    }
                    entity?.data?.data?.let {
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        if (it.isNotEmpty()) {
                            page++
                            circleList.addAll(it)
                        }
                    }
                    // The same list instance is posted every time, including when nothing was
                    // added.
                    circleLiveData.value = circleList
                }

                // On failure the current list is reposted unchanged, so observers can end their
                // loading state.
                override fun onError(code: Int, msg: String?) {
                    circleLiveData.value = circleList
                }

                override fun disposable(disposable: Disposable?) {}
            })
    }

    private fun newTopicList(isRefresh: Boolean, map: Map<String, Any>) {
        AppApiService.getInstance().newTopicList(
            map, object : NetObserver<BaseResponse<DynamicBean>>(getApplication<Application>(), false) {
                override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
                    Log.e("指定动态话题====", GsonUtils.toJson(entity?.data))
                    if (isRefresh) {
                        circleList.clear()
                        page = 1
                    }
                    // Example: a refresh that returns ten items sets page to 1 and then to 2.
                    entity?.data?.data?.let {
                        if (it.isNotEmpty()) {
                            page++
                            circleList.addAll(it)
                        }
                    }
                    circleLiveData.value = circleList
                }

                override fun onError(code: Int, msg: String?) {
                    circleLiveData.value = circleList
                }

                override fun disposable(disposable: Disposable?) {}
            })
    }
}
