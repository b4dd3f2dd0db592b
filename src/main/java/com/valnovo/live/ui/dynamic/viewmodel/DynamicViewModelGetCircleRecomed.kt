/*
 * Loads a page of recommended circles, stamps it with the caller's position and posts it, then
 * advances or resets the view model's page counter.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.entity.MyCircleBean
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class DynamicViewModelGetCircleRecomed(private val viewModel: DynamicViewModel, private val position: Int, application: Application) :
    NetObserver<BaseResponse<MyCircleBean>>(application, false) {
    override fun onSuccess(entity: BaseResponse<MyCircleBean>?) {
        entity?.data?.let {
            // The counter is incremented before the check below, so a short page still ends at 1;
            // for example, page 4 with 2 items goes to 5 and then back to 1.
            viewModel.circleRecomedPage++
            it.position = position
            viewModel.circleRecomedLiveData.value = it
        }
        // Fewer than 3 results means the end was reached, so start over from the first page
        if (entity?.data?.data?.isNotEmpty() == true && (entity.data?.data?.size ?: 0) >= 3) else viewModel.circleRecomedPage = 1
    }

    override fun disposable(disposable: Disposable?) {
    }

    /**
     * Errors are ignored: nothing is posted and the page counter keeps its value.
     */
    override fun onError(code: Int, msg: String?) {
    }
}
