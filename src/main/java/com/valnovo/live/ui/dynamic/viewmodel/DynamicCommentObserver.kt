/*
 * Tracks posting a comment. disposable() opens a waiting dialog through the view model, success
 * sets dynamicComment to the literal "success", and every outcome dismisses the dialog.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class DynamicCommentObserver(private val model: DynamicViewModel,private val c:Context,app: Application) :NetObserver<BaseResponse<Any>>(app,false) {

    override fun disposable(disposable: Disposable?) {
        model.showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),c)
    }

    override fun onSuccess(entitiy: BaseResponse<Any>?) {
        // Observers receive only this fixed marker, and the response body is discarded.
        model.dynamicComment.value="success"
        model.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(c,msg?:"")
        model.dismiss()
    }
}
