/*
 * Tracks deleting an evaluation. disposable() opens a waiting dialog, success publishes the item's
 * position through evaluateDelLiveData, and either outcome dismisses the dialog.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class EvaluateDelObserver(private val model: DynamicViewModel,private val c:Context,private val position:Int,app: Application):NetObserver<BaseResponse<Any>>(app,false) {

    override fun disposable(disposable: Disposable?) {
        model.showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),c)
    }

    override fun onSuccess(entitiy: BaseResponse<Any>?) {
        model.evaluateDelLiveData.value=position
        model.dismiss()
    }

    /**
     * Failure shows no message and publishes nothing, so evaluateDelLiveData observers see no
     * change.
     */
    override fun onError(code: Int, msg: String?) {
        model.dismiss()
    }
}
