/*
 * Pages through a live room's goods and an anchor's coupons, appends each page to a list, and
 * publishes that list through LiveData; it can also claim a coupon by its type id. getAllLiveGoods
 * stores the anchor id and resets both page counters on refresh, and getAllCoupon then sends that
 * stored id and coupon page. So the goods should be loaded first, or coupon requests go out with
 * an empty anchor id. On any request error a toast shows the message, and the lists and counters
 * stay as they were.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.GoodsCouponModel
import com.valnovo.live.entity.GoodsCouponModel.GoodsCouponDataModel
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.Good
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveProductsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Next goods page to request. It starts at 1 and only rises after a response that carries
     * data.
     */
    internal var page = 1
    internal var anchorId: String = ""
    internal var couponPage = 1

    val allList: MutableList<Good> by lazy { LinkedList<Good>() }
    val allLiveData by lazy { MutableLiveData<MutableList<Good>>() }

    val allCouponList: MutableList<GoodsCouponDataModel> by lazy { LinkedList<GoodsCouponDataModel>() }
    val allCouponLiveData by lazy { MutableLiveData<MutableList<GoodsCouponDataModel>>() }


    fun getAllLiveGoods(isRefresh: Boolean, roomId: String, anchorId: String) {
        this.anchorId = anchorId
        // Without a refresh the counter is kept, so a load-more asks for the page after the last
        // one received.
        page = if (isRefresh) 1 else page
        couponPage = if (isRefresh) 1 else couponPage

        mapOf("page" to page, "pageSize" to Constant.pageSize, "room_id" to roomId, "anchor_id" to anchorId).apply {
            AppApiService.getInstance().getAllLiveGoods(this, object : NetObserver<BaseResponse<LinkedList<Good>>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<LinkedList<Good>>?) {
                    // Clearing when page is 1 also covers a first load not marked as a refresh.
                    // For example, after a refresh page is 1, the list is cleared, then page
                    // becomes 2.
                    if (isRefresh || page == 1) allList.clear()
                    entity?.data?.apply {
                        allList.addAll(this)
                        page++
                    }
                    // The same list instance is posted each time, so observers get the mutated
                    // list, not a copy.
                    allLiveData.value = allList
                    // a refresh of the goods also reloads the coupons from the first page
                    if (isRefresh)
                        getAllCoupon(true)
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {}
            })
        }
    }

    fun getAllCoupon(isRefresh: Boolean){
        mapOf("page" to couponPage, "page_size" to Constant.pageSize, "anchor_id" to anchorId).apply {
            AppApiService.getInstance().getLiveCoupon(this, object : NetObserver<BaseResponse<GoodsCouponModel>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<GoodsCouponModel>?) {
                    // Unlike the goods list, this clears only on an explicit refresh.
                    if (isRefresh) allCouponList.clear()
                    entity?.data?.apply {
                        couponPage ++
                        allCouponList.addAll(this.list)
                    }
                    allCouponLiveData.value = allCouponList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {}

            })
        }
    }

    fun getCoupons(couponTypeId: Int?, callBack: (Boolean) -> Unit) {
        mapOf<String, Int?>("coupon_type_id" to couponTypeId).apply {
            AppApiService.getInstance().getCoupons(this, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    // The callback gets true only when data equals 1, and false for null or any
                    // other value. On error the callback is never called.
                    callBack(entity?.data == 1)
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {}

            })
        }
    }

}
