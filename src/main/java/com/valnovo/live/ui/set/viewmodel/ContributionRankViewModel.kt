/*
 * Loads a paged contribution ranking for a user and interval, then splits the accumulated rows
 * between two LiveData streams: one for the top three and one for the rest. Each response is
 * appended to a shared list, which a refresh clears first. The offset for the next request is
 * taken from that list's size. Errors are shown as a toast.
 */
package com.valnovo.live.ui.set.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.BeanRankResponse
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class ContributionRankViewModel(application: Application) : BaseViewModel(application) {
    val contributionRankLiveData: MutableLiveData<List<BeanRankResponse.ListBean>> by lazy { MutableLiveData<List<BeanRankResponse.ListBean>>() }
    val contributionThreeRankLiveData: MutableLiveData<List<BeanRankResponse.ListBean>> by lazy { MutableLiveData<List<BeanRankResponse.ListBean>>() }
    val contributionRankListData: MutableList<BeanRankResponse.ListBean> by lazy { LinkedList<BeanRankResponse.ListBean>() }
    /**
     * Offset of the current request. onSuccess reads it to decide whether to clear the accumulated
     * rows, so it must be set before the request is sent.
     */
    internal var pageIndex: Int = 0
    fun getContributionRank(interval: String, userId: String, isRefresh: Boolean) {
        // The offset counts rows, not pages: with 25 rows held, a load-more asks from offset 25.
        pageIndex = if (isRefresh) 0 else contributionRankListData.size
        val map = mapOf("interval" to interval, "offset" to pageIndex, "user_id" to userId)

        AppApiService.getInstance().getContrRank(map, object : NetObserver<BaseResponse<BeanRankResponse>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
            }

            override fun onSuccess(t: BaseResponse<BeanRankResponse>?) {
                if (t != null) {
                    if (t.data != null) {
                        if (pageIndex == 0) {
                            contributionRankListData.clear()
                        }
                        contributionRankListData.addAll(t.data.list)
                    }
                }
                // The first three entries go to the top-three view, the rest to the list
                if(contributionRankListData.size <= 3){
                    // With three or fewer rows the list is emptied first, so no rows of an earlier
                    // load stay below the top three.
                    contributionRankLiveData.value = emptyList()
                    contributionThreeRankLiveData.value = contributionRankListData
                }else {
                    // With 10 rows, indices 0 to 2 go to the top three and indices 3 to 9 (seven
                    // rows) go to the list. toList copies each slice, so later changes to the
                    // shared list do not reach values already posted.
                    val list = contributionRankListData.subList(0, 3).toList()
                    contributionThreeRankLiveData.value = list
                    val subList = contributionRankListData.subList(3, contributionRankListData.size).toList()
                    contributionRankLiveData.value = subList
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }
        })
    }

}
