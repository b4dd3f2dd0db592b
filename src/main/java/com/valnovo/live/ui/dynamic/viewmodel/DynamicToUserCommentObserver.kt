/*
 * Tracks a comment addressed to a user. disposable() shows a waiting dialog, success sets
 * dynamicToUserComment to the literal "success", and failure shows msg as a toast. Both outcomes
 * dismiss the dialog.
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

class DynamicToUserCommentObserver(private val model: DynamicViewModel,private val c:Context,app: Application) :NetObserver<BaseResponse<Any>>(app,false)  {

    override fun disposable(disposable: Disposable?) {
        model.showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),c)
    }

    override fun onSuccess(entitiy: BaseResponse<Any>?) {
        // Only the fixed marker reaches observers, and the response body is ignored.
        model.dynamicToUserComment.value="success"
        model.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        // A null msg yields an empty toast.
        MyToast.show(c,msg?:"")
        model.dismiss()
    }
}
