/*
 * Loads one category's goods for the current shop page by page, keeps them in one in-memory list,
 * and publishes that list through LiveData for the screen to observe. start fetches a page and
 * either appends it or, on refresh or page 1, replaces the list, and also publishes the server's
 * total. removeSortGoods drops the removed ids from the same list once the server confirms.
 * itemSelect marks a single item as selected. All three change allList and republish that same
 * list instance.
 */
package com.valnovo.live.ui.live.viewmodel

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

class SortGoodsDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The next page to request. It advances only when a response returns a non-empty list, so
     * after an empty page the next call asks for that same page again.
     */
    var page: Int = 1

    val goodsLiveDataItem: MutableLiveData<MutableList<GoodsShopWindowItemBean>> by lazy {
        MutableLiveData<MutableList<GoodsShopWindowItemBean>>()
    }

    val goodsAllNumber: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val allList: LinkedList<GoodsShopWindowItemBean> by lazy {
        LinkedList<GoodsShopWindowItemBean>()
    }

    fun start(isRefresh: Boolean, id: Int) {
        if (isRefresh)
            page = 1
        val params = mapOf(
                "page" to page,
                "pageSize" to Constant.pageSize,
                "cate_id" to id,
                "shop_id" to MyApplication.getInstance().shopId
                )
        AppApiService.getInstance().goodsShopWindowList(params, object : NetObserver<BaseResponse<GoodsShopWindowBean>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {

            }

            override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean>?) {
                Log.d("商品橱窗管理===", GsonUtils.toJson(entity?.data))
                // Checking page == 1 also clears the list when a non-refresh call is loading the
                // first page, so a first load never appends onto stale items.
                if (isRefresh || page == 1) {
                    allList.clear()
                }
                entity?.data?.let {
                    if (it.list != null) {
                        if (it.list!!.size > 0) {
                            page++
                        }
                        allList.addAll(it.list!!)
                    } else {
                        allList.addAll(LinkedList())
                    }
                }
                goodsAllNumber.value = entity?.data?.total
                goodsLiveDataItem.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                // On failure the list keeps its current items, because adding an empty list
                // changes nothing. It is still republished so observers get a value, and the error
                // code is passed to viewModelResult.
                allList.addAll(LinkedList())
                goodsLiveDataItem.value = allList
                viewModelResult?.result(code)
            }

        })
    }

    fun removeSortGoods(ids: String, context: Context) {
        val params = mapOf(
                "goods_id" to ids
        )

        AppApiService.getInstance().removeSortGoods(params, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {
                // The progress dialog opens when the request subscribes, and dismiss closes it on
                // both success and error.
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                // ids is a comma-separated list of goods_id values, so "3,7" removes every item
                // whose goods_id is "3" or "7". The break stops the comparisons once an item has
                // matched.
                val toList = ids.split(",")
                val iterator = allList.iterator()
                while (iterator.hasNext()) {
                    val temp = iterator.next()
                    for (it in toList) {
                        if (temp.goods_id == it) {
                            iterator.remove()
                            break
                        }
                    }
                }
                goodsLiveDataItem.value = allList
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

        })
    }

    // Selects only the item at position p and returns the selected goods ids, comma separated.
    val itemSelect: (Int) -> String = { p ->
        var selectIds = ""
        allList.forEachIndexed { index, bean ->
            bean.isSelect = index == p
            // Every other item is deselected. If p is out of range, nothing is selected and an
            // empty string is returned; otherwise the trailing comma is trimmed below.
            if (bean.isSelect) selectIds += "${bean.goods_id},"
        }
        goodsLiveDataItem.value = allList
        if (selectIds.isNotEmpty())
            selectIds.substring(0, selectIds.length - 1)
        else
            selectIds
    }

}
