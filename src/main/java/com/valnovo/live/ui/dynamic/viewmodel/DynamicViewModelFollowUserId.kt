/*
 * Reports a user follow result to the view model. On success it posts a FollowBean that pairs a
 * list position with the returned status. On error it shows the message as a toast.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application

import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.bean.LiveSetBean
import com.valnovo.live.ui.dynamic.entity.FollowBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

class DynamicViewModelFollowUserId(private val position: Ref.IntRef, private val viewModel: DynamicViewModel, application: Application) : NetObserver<BaseResponse<LiveSetBean>>(application, false) {

    override fun onError(code: Int, msg: String?) {
        MyToast.show(context, msg ?: "")
    }

    override fun disposable(disposable: Disposable) {
    }

    override fun onSuccess(entity: BaseResponse<LiveSetBean>?) {
        entity?.data?.let {
            // The position is read from the IntRef only when the response arrives, so a change the
            // caller makes before then is what gets posted; null data posts nothing.
            viewModel.userSearchFollowLiveData.value = FollowBean(position.element, it.status)
        }
    }
}
