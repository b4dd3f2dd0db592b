/*
 * Checks a live room's status for a detail-page item. Success opens UmengLiveActivity for roomId,
 * and failure asks the detail expand to refresh that room's live state. The response body is never
 * read.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Intent
import com.valnovo.live.api.LiveNetObserver
import com.valnovo.live.entity.response.bean.VerifyRoomBean
import com.valnovo.live.push.umeng.UmengLiveActivity
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

internal class CheckDetailRoomStatsObserver(private val roomId: Int, private val expand: DynamicDetailBaseExpand<Msgdetail>?,
                                            application: Application?) : LiveNetObserver<BaseResponse<VerifyRoomBean>>(application, false) {
    public override fun onSuccess(o: BaseResponse<VerifyRoomBean>) {
        val intent = Intent(context, UmengLiveActivity::class.java)
        // room_id goes in as an Int extra here, while CheckRoomStatsObserver sends it as a String,
        // so each path needs a reader of the matching type.
        intent.putExtra("room_id", roomId)
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    public override fun onError(code: Int, msg: String) {
        // With no expand, a failed check has nothing to refresh and is ignored.
        if (expand != null) {
            expand.updateLiveStats(roomId)
        }
    }

    override fun disposable(disposable: Disposable) {}
}
