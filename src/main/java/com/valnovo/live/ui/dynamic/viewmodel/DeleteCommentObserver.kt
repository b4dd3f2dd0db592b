/*
 * Tracks a comment deletion. disposable() opens a waiting dialog through the view model, and
 * success publishes the comment's list position through deleteCommentLiveData.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class DeleteCommentObserver(private val model: DynamicViewModel,private val c:Context,private val position:Int,app: Application):NetObserver<BaseResponse<Any>>(app,false) {

    override fun disposable(disposable: Disposable?) {
        model.showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),c)
    }

    override fun onSuccess(entitiy: BaseResponse<Any>?) {
        model.deleteCommentLiveData.value=position
        model.dismiss()
    }

    /**
     * Both outcomes call dismiss to close the dialog opened in disposable(). Failure shows no
     * message and publishes nothing.
     */
    override fun onError(code: Int, msg: String?) {
        model.dismiss()
    }
}
