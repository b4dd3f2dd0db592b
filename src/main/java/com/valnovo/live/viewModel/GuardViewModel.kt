/*
 * Loads the guards of one user and the guard gift catalogue, and keeps each in a reused list that
 * is published through its own LiveData. updateGuard splits the guard list into a top group and
 * the rest. updateGuardGiftList replaces the gift list and stores the rule text in ruleString. The
 * two requests are independent and can be called in any order.
 */
package com.valnovo.live.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.GuardBean
import com.valnovo.live.entity.GuardGift
import com.valnovo.live.entity.response.bean.GuardListBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class GuardViewModel(application: Application) :
    BaseViewModel(application) {
    internal val threeGuardList: MutableList<GuardListBean> by lazy { LinkedList() }
    internal val otherGuardList:MutableList<GuardListBean> by lazy { LinkedList() }
    internal val threeGuardLiveData by lazy { MutableLiveData<List<GuardListBean>>() }
    internal val otherGuardLiveData by lazy { MutableLiveData<List<GuardListBean>>() }

    internal val guardListLiveData by lazy { MutableLiveData<List<GuardGift>>() }
    internal val guardListListData:MutableList<GuardGift> by lazy { LinkedList() }
    /**
     * Holds the rule text from the last successful gift-list reply; it stays empty until such a
     * reply arrives.
     */
    var ruleString :String = ""

    fun updateGuard(userId:String) {
        val map = mapOf(
            "user_id" to userId
        )
        AppApiService.getInstance().guardList(map, object : NetObserver<BaseResponse<List<GuardListBean>>>(getApplication(), false) {
            override fun onError(code: Int, msg: String) {
                MyToast.show(context, msg)
            }

            override fun onSuccess(entity: BaseResponse<List<GuardListBean>>?) {
                // When the reply has no data the lists are not cleared, so the previous guards are
                // posted again below.
                entity?.data?.let {
                    threeGuardList.clear()
                    otherGuardList.clear()
                    // the first three guards are kept apart from the rest
                    if(it.size<=3){
                        threeGuardList.addAll(it)
                    }else{
                        threeGuardList.addAll(it.subList(0,3))
                        otherGuardList.addAll(it.subList(3,it.size))
                    }
                }
                threeGuardLiveData.value = threeGuardList
                otherGuardLiveData.value = otherGuardList
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }

    fun updateGuardGiftList() {
        AppApiService.getInstance().guardGiftList(emptyMap(), object : NetObserver<BaseResponse<GuardBean>>(getApplication(), false) {
            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

            override fun onSuccess(entity: BaseResponse<GuardBean>?) {
                // When the reply has no data nothing is changed or posted, unlike updateGuard,
                // which posts either way.
                entity?.data?.let {
                    guardListListData.clear()
                    guardListListData.addAll(it.guardGift)
                    guardListLiveData.value = guardListListData
                    ruleString = it.guardRules
                }
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }
}
