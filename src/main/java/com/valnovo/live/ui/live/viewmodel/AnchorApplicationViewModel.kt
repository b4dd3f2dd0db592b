/*
 * Loads a user's live-anchor application status and application settings, submits an application,
 * and looks up a union by agent id, all through AppApiService. Each result is pushed into its own
 * lazily created LiveData for the screen to observe. Each request uses a NetObserver whose error
 * branch shows the server message as a toast and calls dismiss(). Only the submit and lookup
 * requests open a "please wait" dialog, using the Context the caller passes.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.text.Editable
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.AnchorApplicationBean
import com.valnovo.live.ui.live.entity.AnchorSetBean
import com.valnovo.live.ui.live.entity.ApplyAnchorBean
import com.valnovo.live.ui.live.entity.UnionIdBean
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

/**
 * description :申请主播
 */
class AnchorApplicationViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the application status; it can be set to null when the response or its data is null,
     * so observers need to handle null.
     */
    val allLiveData by lazy {
        MutableLiveData<AnchorApplicationBean>()
    }

    /**
     * No dialog is opened here because disposable() is empty, yet both callbacks still call
     * dismiss().
     */
    fun getAnchorStats() {
        AppApiService.getInstance().getApplicationAnchorStats(object :
                NetObserver<BaseResponse<AnchorApplicationBean>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {}
            override fun onSuccess(entity: BaseResponse<AnchorApplicationBean>?) {
                Log.d("申请主播状态", GsonUtils.toJson(entity?.data))
                allLiveData.value = entity?.data
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

        })
    }

    /**
     * Holds the application settings; like the status, it can receive null.
     */
    val allLiveDataSetting by lazy {
        MutableLiveData<AnchorSetBean>()
    }

    fun getAnchorApplicationSetting() {
        AppApiService.getInstance().getApplicationAnchorStatsSetting(object :
                NetObserver<BaseResponse<AnchorSetBean>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {}
            override fun onSuccess(entity: BaseResponse<AnchorSetBean>?) {
                allLiveDataSetting.value = entity?.data
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })
    }

    /**
     * Unlike the other LiveData fields, this one only changes when the response carries non-null
     * data, so a null result leaves the previous value in place.
     */
    val applyAnchorLiveData by lazy {
        MutableLiveData<ApplyAnchorBean>()
    }

    /**
     * 提交主播信息
     */
    fun applyAnchor(
        map: MutableMap<String, String>,
        context: Context
    ) {
        // This writes into the caller's own map before it is copied. For example, {name=a} becomes
        // {name=a, pay_status=1}.
        if (AppStatsUtil.getApplyAnchorType.invoke()) {
            map["pay_status"] = "1"
        }
        // The map is copied into a HashMap<String, Any> to fit the API parameter type.
        AppApiService.getInstance().applyAnchor(HashMap<String, Any>(map), object : NetObserver<BaseResponse<ApplyAnchorBean>>(getApplication(), false) {
            // The dialog is shown at subscription time, so it is open while the request runs.
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<ApplyAnchorBean>?) {
                // The dialog is closed before the result is published.
                dismiss()
                entity?.data?.let {
                    applyAnchorLiveData.value = it
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })
    }

    val searchUnionIdLiveData by lazy {
        MutableLiveData<UnionIdBean>()
    }

    fun checkUnionId(s: Editable?, context: Context) {
        // Null or empty input sends nothing. For example, "" returns at once, while "123" sends
        // agent_id=123.
        if (s.isNullOrEmpty()) {
            return
        }
        val map = mapOf("agent_id" to s.toString())
        AppApiService.getInstance().checkUnionId(map, object : NetObserver<BaseResponse<UnionIdBean>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<UnionIdBean>?) {
                dismiss()
                // Set even when the data is null, so observers see a null result.
                searchUnionIdLiveData.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })
    }

}
