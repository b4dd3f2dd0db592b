/*
 * Loads a room's goods list page by page and fetches one SKU's specification, publishing both
 * through LiveData for observers. The start lambda keeps paging state in page and allList, which
 * its network callback updates; getSkuInfo is independent and only feeds productSpeciData. page is
 * read when the request is built and only advanced in the success callback, so overlapping
 * non-refresh calls would request the same page.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsProductSpecificationBean
import com.valnovo.live.ui.live.entity.LivingGoodsBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveStreamingGoodsViewModel(application: Application): BaseViewModel(application) {
    internal var page = 1
    val allList: MutableList<LivingGoodsBean> by lazy { LinkedList<LivingGoodsBean>() }
    val allLiveData by lazy { MutableLiveData<MutableList<LivingGoodsBean>>() }
    val productSpeciData by lazy { MutableLiveData<GoodsProductSpecificationBean>() }

    /**
     * Takes whether to restart from page one and the room id to query; a refresh only resets the
     * counter here, and the old items are dropped once the response arrives.
     */
    val start: (isRefresh: Boolean, room_id:String) -> Unit = { isRefresh, room_id ->
        if (isRefresh){
            page = 1
        }
        val map = mapOf(
                "page" to page,
                "pageSize" to  Constant.pageSize * 5,
                "room_id" to room_id
        )

        AppApiService.getInstance().getLivingGoodsList(map,object : NetObserver<BaseResponse<MutableList<LivingGoodsBean>>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {

            }
            override fun onSuccess(entity: BaseResponse<MutableList<LivingGoodsBean>>?) {
                Log.d("直播商品列表===",GsonUtils.toJson(entity?.data))

                // Clears on a refresh or while still on page 1. For example, a first load
                // returning 20 items clears, appends and moves page to 2, and the next non-refresh
                // call appends page 2. An empty page leaves page unchanged, so the next call asks
                // for the same page again.
                if (isRefresh || page == 1){
                    allList.clear()
                }
                entity?.data?.run {
                    if (this.size > 0){
                        page++
                    }
                    allList.addAll(this)
                }

                // Posts the same mutable list instance every time, so observers see later appends
                // through it.
                allLiveData.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                // Re-publishes the unchanged list so observers still receive an update when a
                // request fails.
                allLiveData.value = allList
            }
        })
    }

    //获取商品信息
    fun getSkuInfo(skuId:Int){
        val map = mapOf(
                "sku_id" to skuId
        )

        AppApiService.getInstance().getGoodSkuBasicInfoNew(map,object : NetObserver<BaseResponse<GoodsProductSpecificationBean>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {}
            override fun onSuccess(entity: BaseResponse<GoodsProductSpecificationBean>?) {
                Log.d("直播商品规格信息===", GsonUtils.toJson(entity?.data))

                entity?.data?.run {

                }
                // May post null when the response or its data is null.
                productSpeciData.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                // On failure productSpeciData is not updated, so observers get no signal beyond
                // the toast.
                MyToast.show(getApplication(), msg ?: "")
            }
        })
    }
}
