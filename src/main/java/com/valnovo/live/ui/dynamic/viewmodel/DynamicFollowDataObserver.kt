/*
 * Publishes the followed-user reply to followLiveData on success and shows the error message as a
 * toast on failure; the Disposable is not kept.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.MyFollowResponse
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class DynamicFollowDataObserver(
    private val model: DynamicViewModel,
    application: Application?
) : NetObserver<BaseResponse<MyFollowResponse>>(application, false) {
    override fun onSuccess(entity: BaseResponse<MyFollowResponse>) {
        // A null data field still reaches observers, as a null value.
        model.followLiveData.value = entity.data
    }

    override fun onError(code: Int, msg: String) {
        MyToast.show(context, msg)
    }

    override fun disposable(disposable: Disposable) {

    }
}
