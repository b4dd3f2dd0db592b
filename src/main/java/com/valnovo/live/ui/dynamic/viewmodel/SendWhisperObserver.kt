/*
 * Sends a private message request and drives a waiting dialog around it. The dialog is shown on
 * subscription, using dialogContext, and dismissed on both success and error.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class SendWhisperObserver(
    private val viewModel: DynamicViewModel,
    private val dialogContext: Context,
    application: Application
) : NetObserver<BaseResponse<Any>?>(application, false) {
    override fun disposable(disposable: Disposable?) {
        viewModel.showDialog(
            StringUtils.getString(R.string.home_my_infor_waite_hou),
            dialogContext
        )
    }

    override fun onSuccess(entity: BaseResponse<Any>?) {
        // Only a successful send posts the publish_success text to sendWhisperLiveData; an error
        // posts nothing.
        viewModel.sendWhisperLiveData.value = StringUtils.getString(R.string.publish_success)
        viewModel.dismiss();
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.dismiss();
    }
}
