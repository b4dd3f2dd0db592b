/*
 * Sends requests to open, close or check a youth mode. Each request shows a wait dialog from the
 * disposable callback and dismisses it on both success and error. Every successful call, close
 * included, sets openYouthLiveData to true, while failures only show a toast with the server
 * message. The passed Context is used for the dialog and toast, while NetObserver receives the
 * application.
 */
package com.valnovo.live.ui.set.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class YouthModeViewModel(application: Application) : BaseViewModel(application) {
    val openYouthLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * The password is sent as the only request field.
     */
    fun openYouthModel(psw: String, c: Context) {
        val map = mapOf("password" to psw)
        AppApiService.getInstance().openYouthModel(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(t: BaseResponse<Any>?) {
                openYouthLiveData.value = true
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c, msg ?: "")
                dismiss()
            }
        })
    }

    /**
     * Reports the outcome through callBack and, on success, also through openYouthLiveData.
     * callBack runs first, before the LiveData update and before the dialog is dismissed.
     */
    fun closeYouthModel(psw: String, c: Context, callBack: (Boolean) -> Unit) {
        val map = mapOf("password" to psw)
        AppApiService.getInstance().closeYouthModel(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(t: BaseResponse<Any>?) {
                callBack.invoke(true)
                openYouthLiveData.value = true
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c, msg ?: "")
                callBack.invoke(false)
                dismiss()
            }
        })
    }

    /**
     * Unlike the other two methods, the request body is built by the caller and passed through
     * unchanged.
     */
    fun checkYouthModel(map: Map<String, Any>, c: Context) {
        AppApiService.getInstance().checkYouthModel(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(t: BaseResponse<Any>?) {
                openYouthLiveData.value = true
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c, msg ?: "")
                dismiss()
            }
        })
    }
}
