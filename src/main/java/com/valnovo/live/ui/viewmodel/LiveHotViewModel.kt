/*
 * Loads the data for the hot-live screen: a banner, a paged list of mixed cards, a rank tree and a
 * paged PK list, each published through its own LiveData. getSlider fetches the banner first and
 * then calls getHotLive whether or not that fetch succeeds, so a refresh can place the banner card
 * inside the list. List pages build up in liveListData, and each item is wrapped in a
 * LiveExpandBean whose renderer is chosen by itemViewType. liveHotList, offset and oldOffset track
 * how far paging has gone. Both paged loaders call dataResult, when it is set, on an empty page or
 * a failure, and the PK loader also calls it on a refresh.
 */
package com.valnovo.live.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.HotLiveBannerResponse
import com.valnovo.live.entity.response.HotLiveListInfo
import com.valnovo.live.entity.response.NavTreeResponse
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.entity.response.bean.LiveHotPkBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.expand.LiveBaseExpand
import com.valnovo.live.ui.live.expand.LiveBlankExpand
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.live.expand.LiveFlipperExpend
import com.valnovo.live.ui.live.expand.LiveListExpend
import com.valnovo.live.ui.live.expand.LivePkListExpend
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveHotViewModel(application: Application) : BaseViewModel(application) {

    val liveData: MutableLiveData<List<LiveExpandBean<HotLiveListBean>>> by lazy { MutableLiveData<List<LiveExpandBean<HotLiveListBean>>>() }
    val bannerLiveData: MutableLiveData<HotLiveBannerResponse> by lazy { MutableLiveData<HotLiveBannerResponse>() }
    /**
     * Last banner received. A failed fetch leaves the previous value in place, and getHotLive
     * inserts it only on refresh.
     */
    var bannerData: HotLiveBannerResponse? = null
    /**
     * All cards loaded since the last refresh, across every page. Each list post sends this whole
     * list, not only the new page.
     */
    val liveListData: LinkedList<LiveExpandBean<HotLiveListBean>> by lazy { LinkedList<LiveExpandBean<HotLiveListBean>>() }
    /**
     * Holds only hotList items, because recommend and banner cards must not advance the paging
     * offset.
     */
    internal val liveHotList: LinkedList<HotLiveListBean> by lazy { LinkedList<HotLiveListBean>() }
    val rankListData: LinkedList<NavTreeResponse> by lazy { LinkedList<NavTreeResponse>() }
    val rankLiveData: MutableLiveData<List<NavTreeResponse>> by lazy { MutableLiveData<List<NavTreeResponse>>() }

    val pkListLiveData: MutableLiveData<List<LiveExpandBean<LiveHotPkBean>>> by lazy { MutableLiveData<List<LiveExpandBean<LiveHotPkBean>>>() }
    /**
     * After the first post this is the same list object pkListLiveData holds, which is what lets
     * the refresh path clear it through getValue().
     */
    val pkList: LinkedList<LiveExpandBean<LiveHotPkBean>> by lazy { LinkedList<LiveExpandBean<LiveHotPkBean>>() }
    /**
     * Next PK page to request. It starts at 1 and goes back to 1 on refresh.
     */
    var pkPage = 1
    /**
     * Offset for the next hot-list request. It equals the number of hotList items loaded so far.
     */
    internal var offset = 0
    /**
     * Offset of the last request sent. -1 means no request is guarding the current offset, so the
     * next load is allowed.
     */
    private var oldOffset = -1

    fun getSlider(isRefresh: Boolean, romeType: Int) {
        AppApiService.getInstance().getSlider(null, object : NetObserver<BaseResponse<HotLiveBannerResponse>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<HotLiveBannerResponse>?) {

                if (null != entity) {
                    val bannerData = entity.data
                    if (null != bannerData) {
                        this@LiveHotViewModel.bannerData = bannerData
                        bannerLiveData.setValue(this@LiveHotViewModel.bannerData)
                    }
                }
                // Runs after both success and error, so the list still loads when there is no
                // banner.
                getHotLive(isRefresh, romeType)
            }

            override fun onError(code: Int, msg: String) {
                getHotLive(isRefresh, romeType)

            }

            override fun disposable(disposable: Disposable) {}
        })
    }

    internal fun getHotLive(isRefresh: Boolean, romeType: Int) {
        // Stops a repeated load-more for an offset that has not moved. Example: a refresh requests
        // offset 0 and receives 20 hot items, so offset becomes 20 and the next load-more sends
        // it. If that page has no hotList, offset stays at 20, and later load-mores return here. A
        // second load-more made while a request is still in flight returns here too.
        if (!isRefresh && offset == oldOffset) {
            dataResult?.invoke()
            return
        } else {
            // A refresh always restarts at offset 0, and oldOffset records it to arm the guard
            // above.
            offset = if (isRefresh) 0 else offset
            oldOffset = offset
        }
        val param = mapOf("offset" to offset)
        AppApiService.getInstance().getNewHotLiveList(param, object : NetObserver<HotLiveListInfo?>(getApplication(), false) {
            override fun onSuccess(entity: HotLiveListInfo?) {
                if (isRefresh) {
                    // The lists are cleared only when the response arrives, so the old cards stay
                    // on screen while the request is in flight.
                    liveListData.clear()
                    liveHotList.clear()
                }
                val hotLiveListBeans: LinkedList<HotLiveListBean> = LinkedList()
                if (entity?.data != null) {
                    val hotLiveListData = entity.data
                    if (hotLiveListData.recommendOne != null) {
                        // recommendOne is serialized to JSON and parsed back, which turns it into
                        // HotLiveListBean items in whatever shape the server sent.
                        hotLiveListBeans.addAll(
                            GsonUtils.getInsatance().jsonToList<HotLiveListBean>(
                                GsonUtils.getInsatance().beanToJson(hotLiveListData.recommendOne),
                                HotLiveListBean::class.java
                            )
                        )
                    }
                    // The card order is recommendOne, then the banner (refresh only), then
                    // recommendTwo, then hotList.
                    if (null != bannerData && isRefresh) {
                        val hotLiveListBean = HotLiveListBean()
                        hotLiveListBean.itemViewType = 1
                        hotLiveListBean.response = bannerData
                        hotLiveListBeans.add(hotLiveListBean)
                    }
                    if (hotLiveListData.recommendTwo != null) {
                        hotLiveListBeans.addAll(
                            GsonUtils.getInsatance().jsonToList<HotLiveListBean>(
                                GsonUtils.getInsatance().beanToJson(hotLiveListData.recommendTwo),
                                HotLiveListBean::class.java
                            )
                        )
                    }
                    if (hotLiveListData.hotList != null) {
                        hotLiveListBeans.addAll(hotLiveListData.hotList)
                        // 记录热门列表，用于计算下一页 offset
                        liveHotList.addAll(hotLiveListData.hotList)
                        offset = liveHotList.size
                    }

                    // 刷新时，banner 之后的第一张列表卡片标记为 firstCard
                    var hadBanner = false
                    // On load-more, hadFirst starts true, so no card is flagged. Example refresh:
                    // [A, B, banner, C, D] leaves A and B plain and flags C. With no banner,
                    // nothing is flagged.
                    var hadFirst = !isRefresh
                    for (position in hotLiveListBeans.indices) {
                        // Starts loading each cover image ahead of time so that binding the card
                        // finds it ready.
                        Glide.with(context).load(hotLiveListBeans[position].cover_url).preload()
                        var liveExpend: LiveBaseExpand<HotLiveListBean>? = null
                        when (hotLiveListBeans[position].itemViewType) {
                            1 -> {
                                liveExpend = LiveFlipperExpend()
                                hadBanner = true
                            }
                            2 -> {
                                liveExpend = LiveBlankExpand()
                            }
                            else -> {
                                // Every type other than 1 and 2 is rendered as a waterfall list
                                // card with the room type passed in.
                                if (hadBanner && !hadFirst) {
                                    liveExpend = LiveListExpend()
                                    liveExpend.roomType = romeType
                                    liveExpend.waterfallMode = true
                                    liveExpend.isFirstCard = true
                                    hadFirst = true
                                } else {
                                    liveExpend = LiveListExpend()
                                    liveExpend.roomType = romeType
                                    liveExpend.waterfallMode = true
                                }
                            }
                        }
                        val listExpandBean = LiveExpandBean(hotLiveListBeans[position], hotLiveListBeans[position].itemViewType, liveExpend)
                        liveListData.add(listExpandBean)
                    }
                }

                // An empty load-more page only signals dataResult. An empty refresh still posts,
                // which clears the list on screen.
                if (hotLiveListBeans.isEmpty() && !isRefresh) {
                    dataResult?.invoke()
                } else {
                    liveData.setValue(liveListData)
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
                // Resets the guard so the same offset can be retried.
                oldOffset = -1
                dataResult?.invoke()
            }

            override fun disposable(disposable: Disposable) {}
        })
    }

    //  获取热门排行数据
    fun getHotRank(navType: String) {
        val parameters = mapOf("nav_type" to navType,
                "id" to 0)
        AppApiService.getInstance().getNavTree(parameters, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                rankListData.clear()
                // This is an unchecked cast, and a null data field leaves the rank list empty.
                val navTreeResponse = entity?.data as List<NavTreeResponse>?
                if (null != navTreeResponse) {
                    rankListData.addAll(navTreeResponse)
                }
                rankLiveData.setValue(rankListData)
            }

            // Errors are ignored, and the previous rank list stays posted.
            override fun onError(code: Int, msg: String) {
            }

            override fun disposable(disposable: Disposable) {

            }
        })
    }

    // 获取热门PK列表数据
    fun getPkList(isRefresh: Boolean) {
        if (isRefresh) pkPage = 1
        val parameters = mapOf("p" to pkPage)
        AppApiService.getInstance().getPkList(parameters, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                // Before the first post, getValue() is null and nothing is cleared.
                if (isRefresh) (pkListLiveData.getValue() as MutableList<LiveExpandBean<LiveHotPkBean>>?)?.clear()
                if (null != entity) {
                    val liveHotPkBeans = entity.data as List<LiveHotPkBean>?
                    if (null != liveHotPkBeans) {
                        for (liveHotPkBean in liveHotPkBeans) {
                            val liveExpend = LivePkListExpend()
                            val listBean = LiveExpandBean(liveHotPkBean, 1, liveExpend)
                            pkList.add(listBean)
                        }
                    }
                }
                pkListLiveData.setValue(pkList)
                // The page number advances even when the page is empty. dataResult then fires on
                // an empty or null page, or after any refresh.
                pkPage++
                val liveHotPkBeans = entity?.data as List<LiveHotPkBean?>?
                if (liveHotPkBeans == null || liveHotPkBeans.isEmpty() || isRefresh) {
                    dataResult?.invoke()
                }
            }

            override fun onError(code: Int, msg: String?) {
                // On error, pkPage is not advanced, so the next call asks for the same page again.
                MyToast.show(context, msg)
                dataResult?.invoke()
            }

            override fun disposable(disposable: Disposable?) {

            }
        })
    }

}
