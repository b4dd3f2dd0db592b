/*
 * Loads one page of confessions into the view model's shared confessionList and republishes that
 * same list through confessionLiveData. A refresh clears the list first, while other loads append
 * to it.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.ConfessionBean
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

class ConfessionListObserver(private val isRefresh: Boolean, private val model: DynamicViewModel,app: Application):NetObserver<BaseResponse<ConfessionBean>>(app,false) {

    override fun onSuccess(entity: BaseResponse<ConfessionBean>?) {
        Log.e("=====告白列表", GsonUtils.toJson(entity?.data))
        if(isRefresh){
            model.confessionList.clear()
        }
        // The page counter advances only when a payload arrives, so a null data field leaves the
        // next request on the same page.
        entity?.data?.let {
            model.confessionPage++
            model.confessionList.addAll(it.data)
        }
        model.confessionLiveData.value=model.confessionList
    }

    override fun onError(code: Int, msg: String?) {
        // Failure republishes the unchanged list, so observers still receive an emission with the
        // earlier content.
        model.confessionLiveData.value=model.confessionList
    }

    override fun disposable(disposable: Disposable?) {

    }
}
