/*
 * Checks a feed item's live room status. Success starts UmengLiveActivity for roomId, and failure
 * tells the item's expand to refresh its live state for that room. The body of the response is not
 * used.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Intent
import com.valnovo.live.api.LiveNetObserver
import com.valnovo.live.entity.response.bean.VerifyRoomBean
import com.valnovo.live.push.umeng.UmengLiveActivity
import com.valnovo.live.ui.dynamic.expand.DynamicBaseExpand
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

internal class CheckRoomStatsObserver(private val roomId: Int, private val expand: DynamicBaseExpand?,
                                      application: Application?) : LiveNetObserver<BaseResponse<VerifyRoomBean>>(application, false) {
    override fun onSuccess(o: BaseResponse<VerifyRoomBean>) {
        val intent = Intent(context, UmengLiveActivity::class.java)
        // The room id is sent as a String extra, so 1024 becomes "1024".
        intent.putExtra("room_id", roomId.toString())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The new-task flag is required when context is not an Activity.
        context.startActivity(intent)
    }

    override fun onError(code: Int, msg: String) {
        if (expand != null) {
            expand.updateLiveStats(roomId)
        }
    }

    override fun disposable(disposable: Disposable) {}
}
