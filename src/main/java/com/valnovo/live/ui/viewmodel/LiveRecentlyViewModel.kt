/*
 * Loads four live-room lists from the server: recent nearby lives, nearby rooms, shopping-guide
 * rooms and a list filtered by navigation type. Each list is exposed through a LiveData that is
 * backed by a LinkedList cache. Each loader sends a paging request and turns the response data
 * into beans by serialising it to JSON and parsing it back. It then preloads every cover image,
 * wraps each bean in a LiveExpandBean with its view type and an expend holding per-list settings,
 * and appends it to the cache, which a refresh clears first. The recent, other and nearby loaders
 * share the offset counter, while the shopping loader keeps its own.
 */
package com.valnovo.live.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.ShoppingGuideBean
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.thr.entity.GrassLiveBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.live.expand.LiveListExpend
import com.valnovo.live.ui.live.expand.LiveNearbyListExpend
import com.valnovo.live.ui.live.expand.LiveShoppingGuideListExpend
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveRecentlyViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Paging cursor equal to the size of whichever cache was last appended to; written by
     * getRecentlyDetail, getOtherLiveList and getNearbyDetail, and sent as the request offset by
     * the first two.
     */
    internal var offset: Int = 0
    /**
     * Separate cursor for the shopping-guide list, so its paging does not move with offset.
     */
    internal var shoppingOffset: Int = 0

    //1.附近的直播
    val liveRecentlyData by lazy { MutableLiveData<List<LiveExpandBean<HotLiveListBean>>>() }
    /**
     * Offset of the last recent-list request; -1 matches no real offset, so the next call always
     * reaches the server.
     */
    private var oldOffset: Int = -1
    /**
     * The same instance is handed to liveRecentlyData on every publish, so observers hold a list
     * that later loads keep changing.
     */
    val liveRecentlyListData by lazy { LinkedList<LiveExpandBean<HotLiveListBean>>() }

    //2.附近
    val liveNearbyData by lazy { MutableLiveData<List<LiveExpandBean<LiveNearbyBean>>>() }
    val liveNearbyListData by lazy { LinkedList<LiveExpandBean<LiveNearbyBean>>() }

    //3.导购
    val liveShoppingData by lazy { MutableLiveData<List<LiveExpandBean<ShoppingGuideBean>>>() }
    val liveShoppingListData by lazy { LinkedList<LiveExpandBean<ShoppingGuideBean>>() }

    //4.其他
    val liveOtherData by lazy { MutableLiveData<List<LiveExpandBean<HotLiveListBean>>>() }
    val liveOtherListData by lazy { LinkedList<LiveExpandBean<HotLiveListBean>>() }

    /**
     * @param isRefresh：是否刷新
     * @param roomType：房间类型
     */
    fun getRecentlyDetail(isRefresh: Boolean, roomType: Int) {
        // Offset only advances when items arrive, so a load-more with an unchanged cursor means
        // the previous page added nothing. The cache is republished without a request. Example: a
        // first page of 20 sets offset to 20, and the load-more sends 20 and records it. If that
        // returns empty, offset stays 20 and the next load-more stops here.
        if (!isRefresh && offset == oldOffset) {
            liveRecentlyData.value = liveRecentlyListData
            return
        }
        offset = if (isRefresh) 0 else offset
        // Recorded before the request, so a second load-more with the same offset is also skipped
        // while the first is still pending.
        oldOffset = offset
        val map = mapOf("offset" to offset)
        AppApiService.getInstance().getNearLiveList(map, object : NetObserver<BaseResponse<*>?>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                // Clearing when offset is 0 treats a non-refresh call from the start as a first
                // page.
                if (isRefresh || offset == 0) {
                    liveRecentlyListData.clear()
                }
                val list = LinkedList<HotLiveListBean>()
                entity?.data?.let {
                    // data is untyped, so it is written back to JSON and parsed as a
                    // HotLiveListBean list.
                    list.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance().beanToJson(it), HotLiveListBean::class.java))
                    for (index in 0 until list.size) {
                        // Starts loading each cover while the list is built, before the rows are
                        // shown.
                        GlideUtil.getInstance().preload(context, list[index].cover_url)
                        val expandBean = LiveExpandBean(
                                list[index],
                                list[index].itemViewType,
                                if (list[index].itemViewType == 0)
                                    LiveListExpend().apply { this.roomType = roomType }
                                else LiveListExpend().apply { this.roomType = roomType }
                        )
                        liveRecentlyListData.add(expandBean)
                        // Set per item so the cursor ends at the cache size. For example, 20
                        // cached items plus 15 new ones gives offset 35 for the next page.
                        offset = liveRecentlyListData.size
                    }
                }
                liveRecentlyData.value = liveRecentlyListData
            }

            override fun onError(code: Int, msg: String?) {
                // Resetting oldOffset lets the same offset be requested again. The cache is still
                // republished so observers get a value.
                oldOffset = -1
                liveRecentlyData.value = liveRecentlyListData
            }

            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    fun getOtherLiveList(isRefresh: Boolean, id: Int, roomType: Int) {
        // Uses the shared offset, with no repeated-offset check like getRecentlyDetail's.
        offset = if (isRefresh) 0 else offset
        // nav_type carries the caller's id, which is also stored as ids in each item's expend.
        val map = mapOf("offset" to offset, "nav_type" to id)
        AppApiService.getInstance().liveList(map, object : NetObserver<BaseResponse<*>?>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                if (isRefresh) {
                    liveOtherListData.clear()
                }
                val list = LinkedList<HotLiveListBean>()
                entity?.data?.let {
                    list.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance().beanToJson(it), HotLiveListBean::class.java))
                    for (index in 0 until list.size) {
                        GlideUtil.getInstance().preload(context, list[index].cover_url)
                        val expandBean = LiveExpandBean(
                                list[index],
                                list[index].itemViewType,
                                if (list[index].itemViewType == 0)
                                    LiveListExpend().apply {
                                        this.roomType = roomType
                                        this.ids = id
                                    }
                                else LiveListExpend().apply {
                                    this.roomType = roomType
                                    this.ids = id
                                }
                        )
                        liveOtherListData.add(expandBean)
                        offset = liveOtherListData.size
                    }
                }
                // A refresh always publishes, even when empty, so the list can be cleared on
                // screen. An empty load-more invokes dataResult instead and leaves the LiveData
                // untouched.
                if (list.isNotEmpty() || isRefresh) {
                    liveOtherData.value = liveOtherListData
                } else {
                    dataResult?.invoke()
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
                // On failure the cache is not republished; only the toast and dataResult report
                // it.
                dataResult?.invoke()
            }

            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    /**
     * 获取附近的直播
     */
    fun getNearbyDetail(isRefresh: Boolean, map: Map<String, Any>, roomType: Int) {
        // The request map, including any paging keys, comes entirely from the caller; isRefresh
        // only decides whether the cache is cleared.
        AppApiService.getInstance().nearbyLiveList(map, object : NetObserver<BaseResponse<*>?>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                if (isRefresh) {
                    liveNearbyListData.clear()
                }
                val list = LinkedList<LiveNearbyBean>()
                // Unlike the two loaders above, entity and data are passed to the conversion
                // without a null check.
                list.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance().beanToJson(entity?.data), LiveNearbyBean::class.java))
                for (index in 0 until list.size) {
                    GlideUtil.getInstance().preload(context, list[index].cover_url)
                    val expandBean = LiveExpandBean(
                            list[index],
                            list[index].itemViewType,
                            if (list[index].itemViewType == 0)
                                LiveNearbyListExpend().apply {
                                    this.roomType = roomType
                                }
                            else LiveNearbyListExpend().apply {
                                this.roomType = roomType
                            }
                    )
                    liveNearbyListData.add(expandBean)
                    // Sets the shared offset to the nearby cache size, which is the value the two
                    // offset-based loaders send next.
                    offset = liveNearbyListData.size
                }
                if (list.isNotEmpty() || isRefresh) {
                    liveNearbyData.value = liveNearbyListData
                } else {
                    dataResult?.invoke()
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
                dataResult?.invoke()
            }

            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    fun getShoppingLiveList(isRefresh: Boolean) {
        shoppingOffset = if (isRefresh) 0 else shoppingOffset
        // room_second_channel is always sent as 0.
        val map = mapOf("offset" to shoppingOffset, "room_second_channel" to 0)
        // The response is typed, so entity is non-null and data is a GrassLiveBean list; it is
        // still re-parsed through JSON as ShoppingGuideBean.
        AppApiService.getInstance().getGrassLiveList(map, object : NetObserver<BaseResponse<LinkedList<GrassLiveBean>>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<LinkedList<GrassLiveBean>>) {
                if (isRefresh) {
                    liveShoppingListData.clear()
                }
                val list = LinkedList<ShoppingGuideBean>()
                list.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance().beanToJson(entity.data), ShoppingGuideBean::class.java))
                for (index in 0 until list.size) {
                    GlideUtil.getInstance().preload(context, list[index].cover_url)
                    val expandBean = LiveExpandBean(
                            list[index],
                            list[index].itemViewType,
                            if (list[index].itemViewType == 0)
                                LiveShoppingGuideListExpend()
                            else LiveShoppingGuideListExpend()
                    )
                    liveShoppingListData.add(expandBean)
                    // The cursor ends at the shopping cache size, just as offset does for the
                    // other caches.
                    shoppingOffset = liveShoppingListData.size
                }
                if (list.isNotEmpty() || isRefresh) {
                    liveShoppingData.value = liveShoppingListData
                } else {
                    dataResult?.invoke()
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
                // Failure shows the message and signals dataResult, leaving the cache and LiveData
                // unchanged.
                dataResult?.invoke()
            }

            override fun disposable(disposable: Disposable?) {

            }
        })
    }
}
