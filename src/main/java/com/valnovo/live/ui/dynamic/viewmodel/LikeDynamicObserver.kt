/*
 * Handles the result of a like request on a dynamic. The disposable hook shows a waiting dialog on
 * dialogContext. On success, a DYNAMIC_LIKE event carrying position, index and id is posted on
 * EventBus, then likeDynamicLiveData is set and the dialog is closed. On error, only the dialog is
 * closed.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.valnovo.live.event.MassageEvent
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class LikeDynamicObserver(
    private val viewModel: DynamicViewModel,
    private val dialogContext: Context,
    private val position: Int,
    private val index: Int,
    private val map: Map<String, Any?>,
    application: Application
) : NetObserver<BaseResponse<Any>>(application, false) {

    override fun disposable(disposable: Disposable) {
        viewModel.showDialog(
            StringUtils.getString(R.string.home_my_infor_waite_hou),
            dialogContext
        )
    }

    override fun onSuccess(entity: BaseResponse<Any>?) {
        //点赞
        val event = MassageEvent<Any>()
        val bundle = Bundle()
        bundle.putInt("p", position)
        bundle.putInt("i", index)
        // The id is read from the request map's "fcmid" entry, and a missing key or a non-Int
        // value such as a Long or Double gives 0.
        bundle.putInt("id", map["fcmid"] as? Int ?: 0)
        event.data = bundle
        event.msg = event.DYNAMIC_LIKE
        EventBus.getDefault().post(event)
        viewModel.likeDynamicLiveData.value = "sure"
        viewModel.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.dismiss()
    }
}
