/*
 * Sends a red packet request using the caller's parameter map and reports the outcome on
 * sendRedPackageLiveData as "success" or "false". A wait dialog appears on c when the request
 * subscribes and is dismissed after either result.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class SendRedPackageViewModel(application: Application): BaseViewModel(application) {

    val sendRedPackageLiveData by lazy { MutableLiveData<String>() }

    //发红包
    fun sendPackage(map: Map<String, Any?>, c: Context){
        AppApiService.getInstance().sendRedPackage(map,object : NetObserver<BaseResponse<Any>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...",c)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
               // Any successful response posts "success" without checking the body.
               sendRedPackageLiveData.value = "success"
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                // Observers get only "false"; the error code and message are not passed on.
                sendRedPackageLiveData.value = "false"
                dismiss()
            }
        })

    }
}
