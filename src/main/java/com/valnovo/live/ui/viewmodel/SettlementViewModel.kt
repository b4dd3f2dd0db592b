/*
 * Fetches settlement data and a flow account through AppApiService and publishes each result to
 * its own LiveData. Each fetch passes an anonymous NetObserver built with the application, and its
 * success callback assigns the response to the matching LiveData. The two requests share no state
 * and can be called in any order.
 */
package com.valnovo.live.ui.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.FlowAccountBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.other.entity.SettlementBean
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class SettlementViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first access, so the UI observer and the success callback share one instance. It
     * holds no value until a fetch succeeds.
     */
    val settlementLiveData: MutableLiveData<SettlementBean> by lazy {
        MutableLiveData()
    }

    fun getSettlementData() {
        AppApiService.getInstance()
            .commissionData(object : NetObserver<BaseResponse<SettlementBean>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {}
                override fun onError(code: Int, msg: String?) {
                    // A null message still shows a toast, with empty text.
                    MyToast.show(context, msg ?: "")
                }

                override fun onSuccess(entity: BaseResponse<SettlementBean>?) {
                    Log.e("佣金信息=====", GsonUtils.getInsatance().beanToJson(entity?.data))
                    // Only the data payload is published. A null response or a null payload sets
                    // the LiveData to null.
                    settlementLiveData.value = entity?.data
                }
            })
    }

    val flowAccountLiveData: MutableLiveData<FlowAccountBean> by lazy {
        MutableLiveData()
    }

    fun getFlowAccount() {
        // Passes null as the first argument. The callback receives the bean itself, not a
        // BaseResponse wrapper.
        AppApiService.getInstance().getSettlementFlowAccount(null, object : NetObserver<FlowAccountBean>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String) {

            }

            override fun onSuccess(entity: FlowAccountBean) {
                flowAccountLiveData.value = entity
            }
        })
    }
}
