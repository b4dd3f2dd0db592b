/*
 * Receives the recommendation-list reply. On success it clears the given view's animation after a
 * two-second delay and publishes the list to updateFollowLiveData. On error it clears the
 * animation at once.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.os.Handler
import android.view.View
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.RecommendListResponse
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class DynamicFollowData2Observer(
    private val view: View?,
    private val model: DynamicViewModel,
    application: Application?
) : NetObserver<BaseResponse<List<RecommendListResponse>>>(application, false) {
    override fun onSuccess(entity: BaseResponse<List<RecommendListResponse>>?) {
        view?.let {
            val handler = Handler()
            // Handler() binds to the calling thread's looper. A null view skips the delayed clear
            // entirely, but the data is still published.
            handler.postDelayed({
                view.clearAnimation()
            }, 2000)
        }

        model.updateFollowLiveData.value = entity?.data
    }

    override fun onError(code: Int, msg: String) {
        view?.clearAnimation()
    }

    override fun disposable(disposable: Disposable) {

    }
}
