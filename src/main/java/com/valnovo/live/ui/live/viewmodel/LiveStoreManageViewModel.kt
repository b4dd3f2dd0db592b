/*
 * Loads a shop's goods list, its goods categories and its store information from the network, and
 * publishes each result through LiveData. The goods list and the category list are paged. Each
 * keeps its own page counter and a list that collects results: a refresh clears the list and later
 * pages are added to it. The screens set the filters (sort, category id, keyword, shop id) before
 * calling start, and isSelf decides which goods endpoint serves the list. On an error each request
 * shows a toast.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsShopWindowBean
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean
import com.valnovo.live.ui.live.entity.GoodsStoreBean
import com.valnovo.live.ui.live.entity.LiveStoreSortBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveStoreManageViewModel(application: Application) : BaseViewModel(application) {
    var isSelf = false

    /**
     * Receives the allList instance itself after every goods response, not a copy, so the value
     * holds every page loaded so far.
     */
    val mLiveGoodsData by lazy { MutableLiveData<List<GoodsShopWindowItemBean>>() }
    val allGoodsNumber by lazy { MutableLiveData<Int>() }
    val mLiveGoodsSortData by lazy { MutableLiveData<List<LiveStoreSortBean>>() }
    val storeLiveData by lazy { MutableLiveData<GoodsStoreBean>() }
    /**
     * Holds all category pages loaded since the last clear, in the order they arrived.
     */
    private val allSortList: MutableList<LiveStoreSortBean> by lazy { LinkedList<LiveStoreSortBean>() }
    private val allList by lazy { LinkedList<GoodsShopWindowItemBean>() }

    /**
     * Page of the goods list used by start; getShopWindowSort keeps its own sortPage.
     */
    private var page = 1
    /**
     * Advances only when a category response brings at least one item.
     */
    private var sortPage = 1
    var sortId = ""//商品分类Id
    var keyword = ""//关键字
    /**
     * Read from the application when the view model is built; setShopId can replace it before a
     * request.
     */
    var shopId: Int = MyApplication.getInstance().shopId
    var sort: String = ""

    // The screens call these in setter and getter form; the JVM names keep clear of the property accessors.
    @JvmName("putSort") fun setSort(sort: String) { this.sort = sort }
    @JvmName("putSortId") fun setSortId(sortId: String) { this.sortId = sortId }
    @JvmName("putKeyword") fun setKeyword(keyword: String) { this.keyword = keyword }
    @JvmName("putShopId") fun setShopId(shopId: Int) { this.shopId = shopId }
    /**
     * Returns the same LiveData object as the allGoodsNumber property.
     */
    @JvmName("allGoodsNumberData") fun getAllGoodsNumber(): MutableLiveData<Int> = allGoodsNumber

    /**
     * Without a refresh, the request uses the page counter as the last successful response left
     * it.
     */
    fun start(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        val map =
            mapOf(
                "page" to page,
                "pageSize" to Constant.pageSize,
                "sort" to sort,
                "cate_id" to sortId,
                "keyword" to keyword,
                "shop_id" to shopId
            )
        // The self-shop endpoint gets the same query map, and its handlers treat the result the
        // same way.
        if (isSelf) {
            getSelfGoodsWindowList(isRefresh, map)
            return
        }
        AppApiService.getInstance().goodsShopWindowList(map, object : NetObserver<BaseResponse<GoodsShopWindowBean>>(getApplication(), false) {
            override fun disposable(d: Disposable) {
            }

            override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean>?) {
                Log.d("商品橱窗管理===", GsonUtils.toJson(entity?.data))
                // The page == 1 test also clears the list on a non-refresh call while the counter
                // is still 1, for example the first load, or a load after a first page that came
                // back empty.
                if (isRefresh || page == 1) allList.clear()//如果是下拉刷新，则清空之前的列表数据
                entity?.data?.let { data ->
                    data.list?.let {
                        // The page advances only when this page has items and the server total is
                        // more than the items held before this page is added. For example, with
                        // total 25, an empty list and 10 items returned, 25 > 0, so page becomes
                        // 2.
                        if (it.isNotEmpty() && data.total > allList.size) page++
                        allList.addAll(it)
                    } ?: allList.addAll(LinkedList())
                }
                // Published even when the data is absent, in which case observers receive null.
                allGoodsNumber.value = entity?.data?.total
                mLiveGoodsData.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                // Adding an empty list leaves allList as it was, so the current list is published
                // again unchanged.
                allList.addAll(LinkedList())
                mLiveGoodsData.value = allList
                // Passes the error code to the base class callback; the safe call does nothing
                // when no callback is set.
                viewModelResult?.result(code)
            }
        })
    }

    /***
     * 获取小店商品管理商品列表
     */
    private fun getSelfGoodsWindowList(isRefresh: Boolean, map: Map<String,Any>) {
        AppApiService.getInstance().goodsSelfShopWindowList(map, object : NetObserver<BaseResponse<GoodsShopWindowBean>>(getApplication(), false) {
                override fun disposable(d: Disposable) {
                }

                override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean>?) {
                    Log.d("商品橱窗管理===", GsonUtils.toJson(entity?.data))
                    if (isRefresh || page == 1) allList.clear()//如果是下拉刷新，则清空之前的列表数据
                    entity?.data?.let { data ->
                        data.list?.let {
                            if (it.isNotEmpty() && data.total > allList.size) page++
                            allList.addAll(it)
                        } ?: allList.addAll(LinkedList())
                    }
                    allGoodsNumber.value = entity?.data?.total
                    mLiveGoodsData.value = allList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(), msg ?: "")
                    allList.addAll(LinkedList())
                    mLiveGoodsData.value = allList
                    viewModelResult?.result(code)
                }
            })
    }

    /**
     * Works like start, but with no filters, and uses sortPage and allSortList.
     */
    fun getShopWindowSort(isRefresh: Boolean) {
        if (isRefresh) {
            sortPage = 1
        }
        val map = mapOf(
            "page" to sortPage,
            "pageSize" to Constant.pageSize,
            "shop_id" to shopId
        )
        AppApiService.getInstance()
            .getShopWindowClassification(map, object : NetObserver<BaseResponse<LinkedList<LiveStoreSortBean>>>(getApplication(), false) {
                    override fun disposable(d: Disposable) {
                    }

                    override fun onSuccess(entity: BaseResponse<LinkedList<LiveStoreSortBean>>?) {
                        Log.d("小店橱窗分类===", GsonUtils.toJson(entity?.data))
                        if (isRefresh || sortPage == 1) allSortList.clear()
                        entity?.data?.let {
                            // Unlike the goods list, there is no check against a total, so any
                            // non-empty page moves sortPage on.
                            if (it.size > 0) sortPage++
                            allSortList.addAll(it)
                        }
                        mLiveGoodsSortData.value = allSortList
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication(), msg ?: "")
                        // On failure the categories already loaded are published again as they
                        // stand.
                        mLiveGoodsSortData.value = allSortList
                    }
                })
    }

    /**
     * A single request with no paging, keyed only by shopId.
     */
    fun getStoreData() {
        val map = mapOf("shop_id" to shopId)
        AppApiService.getInstance()
            .getStoreInformation(map, object : NetObserver<BaseResponse<GoodsStoreBean>>(getApplication(), false) {
                    override fun disposable(d: Disposable) {
                    }

                    override fun onSuccess(entity: BaseResponse<GoodsStoreBean>?) {
                        Log.d("小店信息===", GsonUtils.toJson(entity?.data))
                        // The data may be null, and it replaces any earlier store value.
                        storeLiveData.value = entity?.data
                    }

                    override fun onError(code: Int, msg: String?) {
                        // On failure storeLiveData keeps its previous value.
                        MyToast.show(getApplication(), msg ?: "")
                    }
                })
    }

}
