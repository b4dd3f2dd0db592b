/*
 * Publishes a comment detail response into commentDetailLiveData. Success passes the payload,
 * which may itself be null, and failure shows the message as a toast and publishes null.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.CommentData
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class DynamicCommentDetailListObserver(private val model: DynamicViewModel,app: Application):NetObserver<BaseResponse<CommentData>>(app,false) {

    override fun onSuccess(entity: BaseResponse<CommentData>?) {
        model.commentDetailLiveData.value=entity?.data
    }

    override fun onError(code: Int, msg: String?) {
        // The toast uses the view model's Application context, not an Activity, because this
        // observer holds no Activity context.
        MyToast.show(model.getApplication<Application>(),msg?:"")
        model.commentDetailLiveData.value=null
    }

    override fun disposable(disposable: Disposable?) {

    }
}
