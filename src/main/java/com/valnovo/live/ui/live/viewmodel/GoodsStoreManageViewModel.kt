/*
 * Loads and saves shop information through AppApiService, with NetObserver callbacks handling each
 * reply. getStoreData sends the shop id and pushes the returned data into liveData, or toasts the
 * error message. saveStoreInformation sends the title, description and background image. It shows
 * a progress dialog when the disposable callback fires and dismisses it on success or error. Only
 * on success does it toast the server message and finish the given Activity.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsStoreBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

class GoodsStoreManageViewModel( application: Application): BaseViewModel(application) {
    val liveData by lazy { MutableLiveData<GoodsStoreBean>() }
    /**
     * The request map holds only "shop_id". liveData may receive null when the response or its
     * data is null.
     */
    fun getStoreData(shopId:Int){
        val map = mapOf("shop_id" to shopId)
        AppApiService.getInstance().getStoreInformation(map,object :NetObserver<BaseResponse<GoodsStoreBean>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {
            }

            override fun onSuccess(entity: BaseResponse<GoodsStoreBean>?) {
                Log.d("小店信息===",GsonUtils.toJson(entity?.data))
                liveData.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
            }

        })
    }

    /**
     * The arguments map by position: s is sent as bg_img, toString as title and toString1 as desc.
     */
    fun saveStoreInformation(s:String,toString:String,toString1:String,context: Activity?){
        val map = mapOf("title" to toString,
            "desc" to toString1,
            "bg_img" to s)
        AppApiService.getInstance().updatedStoreInformation(map,object :NetObserver<BaseResponse<Any>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {
                // The dialog opens when the request is subscribed, before any reply, so both
                // result callbacks dismiss it.
                showDialog("请稍后...",context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                Log.d("上传小店信息===",GsonUtils.toJson(entity?.data))
                dismiss()
                MyToast.show(getApplication(), entity?.msg ?: "")
                // Closing the calling screen only happens on success. A null context leaves
                // nothing to finish.
                context?.finish()
            }

            override fun onError(code: Int, msg: String?) {
                // On error, the screen stays open and the message is shown.
                dismiss()
                MyToast.show(getApplication(), msg ?: "")
            }

        })
    }
}
