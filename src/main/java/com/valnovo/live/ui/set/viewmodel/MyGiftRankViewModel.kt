/*
 * Fetches a gift ranking for one user id and publishes the result through LiveData. A response
 * with no body or no data posts nothing, so observers keep the previous value. Errors are shown as
 * a toast, with empty text when the server gives no message. The request runs through NetObserver
 * with the application context.
 */
package com.valnovo.live.ui.set.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.set.entity.MyGiftRankBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class MyGiftRankViewModel(application: Application) : BaseViewModel(application) {
    val giftRankLiveData: MutableLiveData<MyGiftRankBean> by lazy { MutableLiveData<MyGiftRankBean>() }

    fun getGiftRank(userID: String) {
        val map = mapOf("user_id" to userID)
        AppApiService.getInstance().getMyGiftRank(map, object : NetObserver<BaseResponse<MyGiftRankBean>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {

            }

            override fun onSuccess(t: BaseResponse<MyGiftRankBean>?) {
                if (t != null) {
                    if (t.data != null) {
                        giftRankLiveData.value = t.data
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })
    }
}
