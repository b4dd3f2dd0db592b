/*
 * Hands the share response's data to callBack on success, which receives null when the entity or
 * its data is null. On error, a toast shows the message, or an empty string when the message is
 * null.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application

import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class ShareDetailObserver(
    private val callBack: (ShareResponse?) -> Unit,
    application: Application
) : NetObserver<BaseResponse<ShareResponse>>(application, false) {

    override fun onSuccess(entity: BaseResponse<ShareResponse>?) {
        callBack(entity?.data)
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(
            context, msg ?: ""
        )
    }

    override fun disposable(disposable: Disposable) {
    }
}
