/*
 * Handles the result of deleting a dynamic item. Success shows a toast, publishes the position as
 * a string through delDynamic, posts a DEL_DYNAMIC event on EventBus, and closes the detail screen
 * when the request came from it. Failure only shows a toast.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity
import com.valnovo.live.utils.AppManager
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class DelDynamicObserver(private val model: DynamicViewModel,private val pos:Int,private val index:Int,private val id:Int,private val c:Context,app: Application):NetObserver<BaseResponse<Any>>(app,false) {

    override fun onSuccess(entity: BaseResponse<Any>?) {
        MyToast.show(context,StringUtils.getString(R.string.buttondelete)+StringUtils.getString(R.string.success))
        model.delDynamic.value=pos.toString()
        // The bundle carries pos under "p", index under "i" and the item id under "id", so event
        // subscribers can locate the deleted entry.
        val event= MassageEvent<Any>()
        val b=Bundle()
        b.putInt("p",pos)
        b.putInt("i",index)
        b.putInt("id",id)
        event.data=b
        event.msg=event.DEL_DYNAMIC
        EventBus.getDefault().post(event)
        // Only a request whose context is DynamicDetailActivity finishes that activity class
        // through AppManager.
        if (c is DynamicDetailActivity) {
            AppManager.getInstance().finishActivity(DynamicDetailActivity::class.java)
        }
    }

    override fun onError(code: Int, msg: String?) {
        // When msg is null, the toast falls back to the delete and fail strings joined together.
        MyToast.show(c,msg?:StringUtils.getString(R.string.buttondelete)+StringUtils.getString(R.string.fail))
    }

    override fun disposable(disposable: Disposable?) {

    }
}
