/*
 * Delivers a circle detail response into the view model's circleHeadInfo LiveData: success
 * publishes the response payload, and failure shows the message as a toast and publishes null.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.entity.CircleInfoBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

class CircleDetailObserver(private val model: DynamicViewModel,app: Application):NetObserver<BaseResponse<CircleInfoBean>>(app,false) {

    override fun onSuccess(entity: BaseResponse<CircleInfoBean>?) {
        Log.e("=====圈子详情", GsonUtils.toJson(entity?.data))
        model.circleHeadInfo.value=entity?.data
    }

    override fun onError(code: Int, msg: String?) {
        // A null msg gives an empty toast, and observers of circleHeadInfo must treat a null value
        // as a failed load.
        MyToast.show(context,msg?:"")
        model.circleHeadInfo.value=null
    }

    override fun disposable(disposable: Disposable?) {

    }
}
