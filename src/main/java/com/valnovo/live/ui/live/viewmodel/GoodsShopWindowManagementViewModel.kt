/*
 * Backs a screen that pages through a shop's showcase goods, tracks which entries are selected,
 * and sends pin, remove and category-assignment requests to the server. Each request goes through
 * AppApiService with a NetObserver, and success callbacks change the shared allList and then
 * republish it through goodsLiveDataItem so observers redraw. start must load data first, because
 * the selection lambdas and topGoods index into allList by position. goodsId is matched against
 * loaded items to preselect one and publish it on goodsSelectData.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsShopWindowBean
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class GoodsShopWindowManagementViewModel(application: Application) : BaseViewModel(application) {

    var goodsId = ""
        private set
    /**
     * Only stores the id; it takes effect on the next successful start, which marks the first
     * loaded item whose goods_id matches.
     */
    fun setGoodsId(id: String) { goodsId = id }

    val goodsLiveDataItem by lazy {
        MutableLiveData<List<GoodsShopWindowItemBean>>()
    }
    val goodsSelectData by lazy {
        MutableLiveData<GoodsShopWindowItemBean>()
    }
    val goodsAllNumber by lazy {
        MutableLiveData<Int>()
    }

    /**
     * The single list that accumulates every loaded page; each update republishes this same
     * instance.
     */
    val allList by lazy {
        LinkedList<GoodsShopWindowItemBean>()
    }

    /**
     * Next page to request; it advances only after a non-empty page arrives, so an empty response
     * leaves it unchanged and the same page is asked for again.
     */
    var page = 1
    fun start(isRefresh: Boolean, vararg keyWord: String) {
        if (isRefresh) {
            page = 1
        }
        // The keyword is the first vararg, or an empty string when none is passed.
        AppApiService.getInstance().goodsShopWindowList(mapOf(
                "page" to page, "pageSize" to Constant.pageSize, "keyword" to if (keyWord.isEmpty()) "" else keyWord[0],
                "shop_id" to MyApplication.getInstance().shopId
        ), object : NetObserver<BaseResponse<GoodsShopWindowBean?>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean?>?) {
                Log.d("商品橱窗管理===", GsonUtils.toJson(entity?.data))
                // A refresh or first-page load replaces the list, while later pages append; for
                // example, page 1 returns 20 items, page becomes 2, and the next non-refresh call
                // appends page 2's items.
                if (isRefresh || page == 1) {
                    allList.clear()
                }
                entity?.data?.let {
                    it.list?.let { listBean ->
                        if (listBean.size > 0) {
                            page++
                        }

                        allList.addAll(listBean)

                    }
                    if (it.list == null) {
                        allList.addAll(LinkedList())
                    }
                }
                // Posts null when the response carries no data.
                goodsAllNumber.value = entity?.data?.total
                // Only the first matching item is marked and published, because the loop breaks
                // there.
                for (item in allList) {
                    if (item.goods_id == goodsId) {
                        item.isSelect = true
                        goodsSelectData.value = item
                        break
                    }
                }
                goodsLiveDataItem.value = allList
            }

            override fun disposable(disposable: Disposable) {

            }

            // The current list is republished unchanged and the error code goes to viewModelResult
            // when one is set.
            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                allList.addAll(LinkedList())
                goodsLiveDataItem.value = allList
                viewModelResult?.result(code)
            }

        })


    }

    /**
     * Single select: the tapped index toggles and every other item is cleared, so with item 2
     * selected, tapping 2 leaves none selected and returns null, while tapping 3 selects only 3
     * and returns it.
     */
    val itemOnlyOneSelect: (Int) -> GoodsShopWindowItemBean? = {
        //单选
        var item: GoodsShopWindowItemBean? = null
        allList.forEachIndexed { index, goodsShopWindowItemBean ->
            goodsShopWindowItemBean.isSelect = index == it && !goodsShopWindowItemBean.isSelect
            if (goodsShopWindowItemBean.isSelect) {
                item = goodsShopWindowItemBean
            }
        }
        goodsLiveDataItem.value = allList
        item
    }

    /**
     * Clears every selection and republishes the list.
     */
    val itemUnSelect = {
        allList.forEachIndexed { index, goodsShopWindowItemBean ->
            goodsShopWindowItemBean.isSelect = false
        }
        goodsLiveDataItem.value = allList
    }
    /**
     * Multi-select: only the tapped index toggles, and the result joins the ids of all selected
     * items; with a and c selected it returns "a,c" once the trailing comma is cut, or an empty
     * string when none are selected.
     */
    val itemSelect: (Int) -> String = {
        //可以多个
        var ids = ""
        allList.forEachIndexed { index, goodsShopWindowItemBean ->
            if (index == it) {
                goodsShopWindowItemBean.isSelect = !goodsShopWindowItemBean.isSelect
            }
            if (goodsShopWindowItemBean.isSelect) {

                ids += goodsShopWindowItemBean.goods_id + ","
            }
        }
        goodsLiveDataItem.value = allList
        if (ids.isNotEmpty()) {
            ids.substring(0, ids.length - 1)
        } else {
            ids
        }
    }
    /**
     * Sends is_top 1 for the item at position, which must be a valid index into allList; on
     * success it stamps top_time with the current clock and re-sorts allList by the items' natural
     * ordering.
     */
    val topGoods: (Int, Context) -> Unit = {position,context->
        AppApiService.getInstance().topShopWindowGoods(mapOf("goods_id" to allList[position].goods_id, "is_top" to "1"), object : NetObserver<BaseResponse<Any?>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                // The wait dialog opens when the request is subscribed, and both success and error
                // dismiss it.
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any?>?) {
                dismiss()
                MyToast.show(context, entity?.msg ?: "")
                allList[position].top_time = System.currentTimeMillis()
                allList.sort()
                goodsLiveDataItem.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
                dismiss()
            }

        })
    }

    /**
     * goodsId may be a comma-separated list in the same format itemSelect returns; on success
     * every loaded item whose id matches any part is removed.
     */
    fun removeGoods(goodsId: String, context: Context) {
        AppApiService.getInstance().removeShopWindowGoods(mapOf("goods_id" to goodsId), object : NetObserver<BaseResponse<Any?>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any?>?) {
                val goodsIds = goodsId.split(",")
                val iterator = allList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    goodsIds.forEach {
                        if (next.goods_id == it) {
                            iterator.remove()
                        }
                    }
                }
                goodsLiveDataItem.value = allList
                MyToast.show(context, entity?.msg ?: "")
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
                dismiss()
            }

        })
    }

    /**
     * Assigns the selected ids to category sortId; only on success does it finish the given
     * activity, so after an error the screen stays open.
     */
    fun addGoodsToSort(selectIds: String, sortId: Int, context: Activity?) {
        AppApiService.getInstance().windowGoodsDistributionClassification(mapOf("goods_id" to selectIds, "cate_id" to sortId), object : NetObserver<BaseResponse<Any?>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any?>?) {
                MyToast.show(getApplication(), entity?.msg ?: "")
                dismiss()
                context?.finish()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

        })
    }

}
