/*
 * Loads a page of comments into the view model's shared list, clearing the list first on refresh.
 * The list is posted to commentLiveData after both success and error.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.CommentBean
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

class DynamicViewModelGetCommentList(private val isRefresh: Boolean, private val viewModel: DynamicViewModel, application: Application) : NetObserver<BaseResponse<CommentBean>>(application, false) {
    override fun onSuccess(entity: BaseResponse<CommentBean>?) {
        Log.e("评论列表===", GsonUtils.toJson(entity?.data))
        if (isRefresh) viewModel.commentList.clear()
        entity?.data?.let {
            // The counter advances only when data is present, so a null payload leaves it
            // unchanged.
            viewModel.commentPage++
            viewModel.commentList.addAll(it.data)
        }
        viewModel.commentLiveData.value = viewModel.commentList
    }

    override fun disposable(disposable: Disposable?) {
    }

    /**
     * @param code 错误码
     * @param msg 错误信息
     */
    override fun onError(code: Int, msg: String?) {
        // Re-posts the unchanged list so observers still get an update after a failure.
        viewModel.commentLiveData.value = viewModel.commentList
    }
}
