/*
 * Handles a topic-list response for a DynamicViewModel, reading and writing its topicList,
 * topicPage and topicLiveData directly. On a refresh the shared list is emptied and one fixed
 * first entry, built from two string resources, goes in before any server items. A response with
 * data advances topicPage and appends that page. On success and on error alike, the whole list is
 * then republished.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.ui.dynamic.entity.TopicCircleBean
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

class DynamicTopicListObserver constructor(private val isRefresh: Boolean, private val viewModel: DynamicViewModel, application: Application) : NetObserver<BaseResponse<TopicCircleBean>>(application, false) {


    override fun disposable(disposable: Disposable) {

    }

    override fun onSuccess(entity: BaseResponse<TopicCircleBean>?) {
        Log.e("=====", GsonUtils.toJson(entity?.data))
        if (isRefresh) {
            viewModel.topicList.clear()
            val data = Data(StringUtils.getString(R.string.search_for_more_topics), 0, -2, "#" + StringUtils.getString(R.string.topic_square), null, null)
            viewModel.topicList.add(data)
        }
        // A null body leaves topicPage unchanged, so the next request asks for the same page
        // again.
        entity?.data?.let {
            viewModel.topicPage++
            viewModel.topicList.addAll(it.data)
        }
        viewModel.topicLiveData.value = viewModel.topicList
    }

    override fun onError(code: Int, msg: String) {
        viewModel.topicLiveData.value = viewModel.topicList
    }
}
