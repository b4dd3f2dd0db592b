/*
 * Loads window configuration through AppApiService and submits a store application, publishing
 * results into three lazily created LiveData holders. getBasis marks each non-verify requirement
 * with the result of the most recent verify requirement seen before it, then posts the condition
 * list and the whole response. isApproved reads mBasisLiveData to build a refusal message, so it
 * returns an empty string until getBasis has succeeded. applyStore posts the response's taoke_shop
 * value, or null when the request fails.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.entity.ApplyStoreBean
import com.valnovo.live.ui.live.entity.Condition
import com.valnovo.live.ui.live.entity.WindowConfigurationBean
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class VerifiedViewModel(application: Application) : AndroidViewModel(application){
    val mBasisLiveData by lazy {
        MutableLiveData<List<Condition>?>()
    }

    val mAllLiveData by lazy {
        MutableLiveData<WindowConfigurationBean?>()

    }
    val mApplyStoreLiveData by lazy {
        MutableLiveData<Int?>()
    }
    //    获取基本信息
    fun getBasis() {
        AppApiService.getInstance().windowConfigurationSet(object : NetObserver<BaseResponse<WindowConfigurationBean?>>(getApplication(),false) {
            override fun onSuccess(t: BaseResponse<WindowConfigurationBean?>?) {
                Log.d("获取橱窗申请参数===",GsonUtils.getInsatance().beanToJson(t?.data))
                // The verification state carries over to the following requirements, across conditions
                var checkState = false
                t?.data?.condition?.forEach {
                    it.requirement.forEach {rt->
                       when(rt.type) {
                           "verify" ->{
                               // Only isFinish 1 counts as verified. For example, verify(1), A,
                               // verify(2), B gives A true and B false. Requirements before any
                               // verify item get false.
                               checkState = rt.isFinish ==1
                           }
                           else -> rt.isCertification = checkState
                       }
                    }
                }
                mBasisLiveData.value = t?.data?.condition
                mAllLiveData.value = t?.data
            }

            override fun disposable(d: Disposable) {
            }
            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(),msg)
            }
        })
    }
    fun applyStore(){
        AppApiService.getInstance().personalStoreApplication(object : NetObserver<BaseResponse<ApplyStoreBean?>>(getApplication(),false) {
            override fun onSuccess(t: BaseResponse<ApplyStoreBean?>?) {
               Log.d("获取提交申请参数===",GsonUtils.getInsatance().beanToJson(t?.data))
                mApplyStoreLiveData.value = t?.data?.taoke_shop

            }

            override fun disposable(d: Disposable) {
            }
            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(),msg)
                // A success whose data or taoke_shop is null also posts null, so observers cannot
                // tell it apart from this failure.
                mApplyStoreLiveData.value = null
            }
        })
     }

    // Returns the reason the service cannot be activated, or an empty string
    val  isApproved : ()->String = approved@{
        var backContent = ""
        mBasisLiveData.value?.forEach {
            // A verify item sets backContent to the message for isFinish 0, 2 or 3, or to empty
            // otherwise. A later verify item in the same condition overwrites it. The first
            // unfinished non-verify item builds its message, for example title with condition 1000
            // giving "≥1000", and stops this condition.
            for (rt in it?.requirement.orEmpty()) {
                if (rt.type == "verify") {
                    backContent = when(rt.isFinish){
                        0 -> StringUtils.getString(R.string.no_real_name_no_server)
                        2 -> StringUtils.getString(R.string.real_name_nopass_no_server)
                        3 -> StringUtils.getString(R.string.real_name_return_no_server)
                        else -> ""
                    }
                } else if(rt.isFinish==0){
                    backContent = StringUtils.getString(R.string.sorry_your) + rt.title + StringUtils.getString(R.string.did_not)+"≥"+ rt.condition+","+StringUtils.getString(R.string.cannot_activate_service)
                    break
                }
            }
            // Only the first condition that yields a message is reported. Later conditions are not
            // examined.
            if(backContent.isNotEmpty())return@approved backContent
        }
        backContent
    }

}
