/*
 * Posts the top-detail Data into the view model's getTopdetailLiveData on success, with null when
 * entity or data is null. On error, it only toasts the message, falling back to an empty string.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.Data
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class TopdetailObserver(
    private val viewModel: DynamicViewModel,
    application: Application
) : NetObserver<BaseResponse<Data>>(application, false) {

    override fun onSuccess(entity: BaseResponse<Data>?) {
        viewModel.getTopdetailLiveData.value = entity?.data
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(
            context, msg ?: ""
        )
    }

    override fun disposable(disposable: Disposable) {

    }
}
