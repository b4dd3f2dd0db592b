/*
 * Keeps a paged list of shop-window categories and keeps it in step with server calls. start
 * fetches one page, then either replaces or extends allListData, and pushes that same list out
 * through sortLiveData. The add, delete and rename calls show a waiting dialog once they
 * subscribe. On success they either reload from page 1 or edit the cached list by position.
 * itemSelect and getItemSelect only read and set the selection flags of items that start has
 * already loaded. goodsAddSort links a goods item to a category and, on success, closes the given
 * activity with result code 121.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.ShopWindowSortBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class SortManagementViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The next page to request. It starts at 1, a refresh resets it, and it only moves forward
     * when a response holds at least one item.
     */
    private var page = 1


    /**
     * 创建父集合的集合存储所有item的选中状态
     */
    private val allListData: MutableList<ShopWindowSortBean> by lazy {
        LinkedList<ShopWindowSortBean>()
    }

    /**
     * Every update sets this to allListData itself, so observers get the same mutable list
     * instance each time.
     */
    val sortLiveData: MutableLiveData<List<ShopWindowSortBean>> by lazy {
        MutableLiveData<List<ShopWindowSortBean>>()
    }
    /**
     * 将集合中下标为 position 的item设为选中，其余取消选中
     * 返回选中的模型
     */
    val itemSelect: (position: Int) -> ShopWindowSortBean? = { position ->
        var result: ShopWindowSortBean? = null
        allListData.forEachIndexed { index, shopWindowSortBean ->
            shopWindowSortBean.isSelect = position == index
            if (shopWindowSortBean.isSelect) {
                result = shopWindowSortBean
            }

        }
        sortLiveData.value = allListData
        result
    }

    /**
     * 得到选中的状态
     */
    val getItemSelect: () -> ShopWindowSortBean? = {
        var result: ShopWindowSortBean? = null
        allListData.forEach {
            // If more than one item is flagged, the last one in list order wins, because result is
            // overwritten.
            if (it.isSelect) {
                result = it
            }
        }
        result
    }

    fun start(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        val params = mapOf(
                "page" to page,
                "pageSize" to Constant.pageSize
        )
        AppApiService.getInstance().getShopWindowSortList(params, object : NetObserver<BaseResponse<LinkedList<ShopWindowSortBean>>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<LinkedList<ShopWindowSortBean>>?) {
                Log.d("获取橱窗分类列表===", GsonUtils.toJson(entity?.data))
                // The page == 1 check also clears the list on the first load when isRefresh is
                // false.
                if (isRefresh || page == 1) {
                    allListData.clear()
                }
                entity?.data?.let {
                    // Example: if page 2 comes back empty, page stays at 2, so the next call asks
                    // for page 2 again.
                    if (it.size > 0) {
                        page++
                    }
                    allListData.addAll(it)
                }
                sortLiveData.value = allListData
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                allListData.addAll(LinkedList())
                sortLiveData.value = allListData
                // If viewModelResult is null, the error code is not passed on.
                viewModelResult?.result(code)
            }

            override fun disposable(disposable: Disposable) {

            }
        })

    }

    /**
     * 添加新的分类
     */
    fun addNewSort(textName: String, context: Context) {
        val map = mapOf("cate_name" to textName)
        AppApiService.getInstance().addShopWindowSort(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                // This runs on subscription, so the dialog shows while the request is in flight,
                // and both callbacks below dismiss it.
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                MyToast.show(getApplication(), entity?.msg ?: "")
                page = 1
                // start(true) also resets page and replaces the cached list with a fresh page 1,
                // so the new category appears in server order.
                start(true)
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })
    }

    /**
     * 删除橱窗分类
     */
    fun deleteSort(id: Int, position: Int, context: Context) {
        val map = mapOf("cate_id" to id)
        AppApiService.getInstance().deleteShopWindowSort(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                MyToast.show(getApplication(), entity?.msg ?: "")
                // position must index the list as the caller last saw it. The item is dropped
                // locally instead of reloading.
                allListData.removeAt(position)
                sortLiveData.value = allListData
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })
    }

    /**
     * 修改分类名称
     */
    fun updateSort(id: Int, textName: String, position: Int, context: Context) {
        val map = mapOf("cate_id" to id, "cate_name" to textName)
        AppApiService.getInstance().updatedShopWindowSort(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                MyToast.show(getApplication(), entity?.msg ?: "")
                // The rename edits the cached item in place rather than fetching the list again.
                allListData[position].cate_name = textName
                sortLiveData.value = allListData
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })
    }


    /**
     * 商品添加分类
     */
    fun goodsAddSort(goodsId: String, cateId: Int?, context: Activity?) {
        // cateId may be null and goes into the request map as it is.
        val map = mapOf("goods_id" to goodsId, "cate_id" to cateId)
        AppApiService.getInstance().windowGoodsDistributionClassification(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                MyToast.show(getApplication(), entity?.msg ?: "")
                dismiss()
                // Returns result code 121 with an empty Intent to whichever activity started this
                // one, then finishes it.
                context?.setResult(121, Intent())
                context?.finish()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })

    }
}
