/*
 * Fetches one page of PK contribution ranking for a room and returns it through a callback, with
 * an anonymous NetObserver turning the network result into that call.
 */
package com.valnovo.live.ui.hichat.viewmodel

import android.app.Application
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.ContributionBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.utils.L
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class PkViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The callback runs only on a non-null success response and gets the data with isLoadMore
     * passed back unchanged, so the caller decides whether to append or replace. On error it is
     * never called and the message is only logged. page is sent as the offset, with a fixed length
     * of 100.
     */
    fun getPkRank(room_id: String, pk_id: String, page:Int,isLoadMore:Boolean, result: (ArrayList<ContributionBean>,  Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        map["room_id"] = room_id
        map["pk_id"] = pk_id
        map["offset"] = page
        map["length"] = 100
        AppApiService.getInstance().pkRank(map, object : NetObserver<BaseResponse<ArrayList<ContributionBean>>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<ArrayList<ContributionBean>>?) {
                entity?.let { result.invoke(it.data,  isLoadMore) }
            }

            override fun onError(code: Int, msg: String?) {
                L.e("hailiao onError: $msg")
            }

            override fun disposable(disposable: Disposable) {

            }
        })
    }
}
