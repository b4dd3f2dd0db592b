/*
 * Handles a follow-circle response. Success sets dynamicCircleHeadFollowComment to "Y" and posts a
 * FOLLOW_CIRCLE event on EventBus to any subscribers. Failure only shows the message as a toast.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.os.Bundle

import com.valnovo.live.api.NetObserver
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class FollowCircleObserver(private val model: DynamicViewModel,private val position:Int,private val index:Int,private val circleId:Int,app: Application):

    NetObserver<BaseResponse<Any>>(app,false) {

    override fun onSuccess(entity: BaseResponse<Any>?) {
        model.dynamicCircleHeadFollowComment.value="Y"
        // The bundle uses the same keys as the delete event: "p" holds the position, "i" the index
        // and "id" the circle id.
        val event= MassageEvent<Any>()
        val b=Bundle()
        b.putInt("p",position)
        b.putInt("i",index)
        b.putInt("id",circleId)
        event.data=b
        event.msg=event.FOLLOW_CIRCLE
        EventBus.getDefault().post(event)
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(context,msg?:"")
    }

    override fun disposable(disposable: Disposable?) {

    }
}
