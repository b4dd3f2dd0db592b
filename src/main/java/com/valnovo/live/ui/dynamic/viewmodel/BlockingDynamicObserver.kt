/*
 * Reports the result of a blocking request for one dynamic. On success it shows a toast and posts
 * a MassageEvent over EventBus carrying the item's position, index and filter id. It then posts
 * the success text to blockingDynamicLiveData and dismisses the view model's dialog. On error it
 * shows the server message and dismisses the dialog. The disposable callback is what opens the
 * waiting dialog, and both outcomes close it.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

internal class BlockingDynamicObserver(
        private val model: DynamicViewModel,
        private val ctx: Context,
        private val position: Int,
        private val index: Int,
        private val map: Map<String, Any?>,
        application: Application?) : NetObserver<BaseResponse<Any?>?>(application, false) {

    public override fun onSuccess(o: BaseResponse<Any?>?) {
        MyToast.show(ctx, StringUtils.getString(R.string.shielding) + StringUtils.getString(R.string.success))
        val data: MassageEvent<Any?> = MassageEvent<Any?>()
        val bundle = Bundle()
        bundle.putInt("p", position)
        bundle.putInt("i", index)
        try {
            // Only a String "1" matches, because String equality is tested against the map value;
            // a filter_type stored as the Int 1 takes the filter_msg_id branch.
            if ("1" == map["filter_type"]) {
                // A null or non-numeric id makes Integer.valueOf throw, since null turns into the
                // text "null". The catch then leaves "id" out of the bundle while the event is
                // still posted; an id of 42 as an Int becomes "42" and then 42.
                bundle.putInt("id", Integer.valueOf(map["filter_id"].toString()))
            } else {
                bundle.putInt("id", Integer.valueOf(map["filter_msg_id"].toString()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        data.data = bundle
        // The same filter_type test picks the event kind, so listeners can tell a block of every
        // dynamic from a block of a single one.
        data.msg = if ("1" == map["filter_type"]) data.DYNAMIC_ALL_BLOCKING else data.DYNAMIC_BLOCKING
        EventBus.getDefault().post(data)
        model.blockingDynamicLiveData.setValue(StringUtils.getString(R.string.shielding) + StringUtils.getString(R.string.success))
        model.dismiss()
    }

    public override fun onError(code: Int, msg: String?) {
        MyToast.show(ctx, msg ?: "")
        model.dismiss()
    }

    override fun disposable(disposable: Disposable?) {
        model.showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou), ctx)
    }
}
