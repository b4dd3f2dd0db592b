/*
 * Loads paged live-room lists for several tabs and runs the steps for entering a room. Results
 * reach the screen through LiveData and a single callback. Each list loader keeps its own offset
 * (a page number for PK) and its own backing list. A refresh resets the offset to 0, and a
 * load-more sends the stored offset plus existOffset. A successful reply clears the list on offset
 * 0, appends the page, publishes the list, reports "isLoadMore" and stores the list size as the
 * next offset. The hot, recently and show tabs all publish into liveLiveData1, and payMoney
 * continues into enterRoom on success.
 */
package com.valnovo.live.viewModel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.LiveNetObserver
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.ShoppingGuideBean
import com.valnovo.live.entity.response.bean.EnterRoomBean
import com.valnovo.live.entity.response.bean.HotLiveListBean
import com.valnovo.live.entity.response.bean.LiveHotPkBean
import com.valnovo.live.entity.response.bean.VerifyRoomBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

/**
 * If no callback is set, the LiveData values still update, but every "isLoadMore", "checkRoom" and
 * "enterRoom" result is dropped, because each is sent with callBack?.invoke.
 */
class TabLiveRoomView1Model(application: Application) : BaseViewModel(application) {

    /**
     * The hot, recently and show loaders all publish here through dataIntegration, so this holds
     * whichever of their lists was published last.
     */
    val liveLiveData1 by lazy { MutableLiveData<List<HotLiveListBean>>() }
    val pkLiveLiveData by lazy { MutableLiveData<List<LiveHotPkBean>>() }
    /**
     * Offset for the hot tab: 0 after a refresh, otherwise the row count held after the last
     * successful reply.
     */
    internal var hotOffset = 0
    /**
     * Published by reference, so this list and the LiveData value are the same object, and later
     * appends change what observers hold.
     */
    internal val hotLiveListData: MutableList<HotLiveListBean> by lazy { LinkedList<HotLiveListBean>() }
    internal val recentlyLiveListData: MutableList<HotLiveListBean> by lazy { LinkedList<HotLiveListBean>() }
    val nearbyLiveListData by lazy { MutableLiveData<List<LiveNearbyBean>>() }
    val shoppingLiveListData by lazy { MutableLiveData<List<ShoppingGuideBean>>() }
    /**
     * Added to a tab's offset when a next page is asked for. With 0 it has no effect.
     */
    var existOffset = 0
    internal var recentlyOffset = 0
    internal var nearbyOffset = 0
    internal var shoppingOffset = 0
    internal var showOffset = 0
    internal val showLiveListData: MutableList<HotLiveListBean> by lazy { LinkedList<HotLiveListBean>() }
    internal val pkLiveListData: MutableList<LiveHotPkBean> by lazy { LinkedList<LiveHotPkBean>() }
    internal val nearbyListData: MutableList<LiveNearbyBean> by lazy { LinkedList<LiveNearbyBean>() }
    /**
     * Next PK page to ask for: it starts at 1 and advances only when a page comes back non-empty.
     */
    internal var pkPage = 1
    internal val shoppingListData: MutableList<ShoppingGuideBean> by lazy { LinkedList<ShoppingGuideBean>() }
    /**
     * Single receiver for every result. The first argument is the tag, the second the payload (a
     * Boolean for "isLoadMore", a VerifyRoomBean for "checkRoom", a Bundle for "enterRoom") and
     * the third the room id or an empty string.
     */
    internal var callBack: ((String, Any, String) -> Unit)? = null

    /**
     * Offset for the chatbox list, kept by the same rule as the other offsets; its list and
     * LiveData are declared at the end of the class.
     */
    internal var chatboxOffset = 0

    /**
     * Replaces any earlier callback, so only one receiver is held at a time.
     */
    fun setCallBackResult(c: (String, Any, String) -> Unit) {
        callBack = c
    }

    // 热门
    fun getHotLive(isRefresh: Boolean) {
        // A refresh starts over at 0. A load-more keeps the stored row count and adds existOffset:
        // with 40 rows held and existOffset 0, it sends offset 40.
        hotOffset = if (isRefresh) 0 else hotOffset + existOffset
        // Built lazily but read right below, so the map takes hotOffset as it was set just above.
        val map by lazy {
            mapOf(
                "offset" to hotOffset
            )
        }
        // onError leaves the list, offset and callback untouched, so a later load-more starts from
        // the stored offset again.
        AppApiService.getInstance()
            .getTabHotLiveList(map, object :
                NetObserver<BaseResponse<List<HotLiveListBean>>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<List<HotLiveListBean>>?) {
                    Log.e("=======热门====", GsonUtils.getInsatance().beanToJson(entity?.data))
                    // A reply without data does nothing: the list isn't cleared and no
                    // "isLoadMore" is sent.
                    entity?.data?.let { data ->
                        if (hotOffset == 0) {
                            // Offset 0 marks a refresh, so earlier rows are dropped before the
                            // first page is added.
                            hotLiveListData.clear()
                        }
                        // A non-empty page is published, and so is an empty first page (the
                        // cleared list). An empty page sends "isLoadMore" as false.
                        if (data.isNotEmpty() || hotOffset == 0) {
                            hotLiveListData.addAll(data)
                            dataIntegration(hotLiveListData)
                        }
                        // The next request starts after the rows held, plus existOffset, which
                        // the next load-more call adds. For example, 20 rows with existOffset 0
                        // gives an offset of 20.
                        hotOffset = hotLiveListData.size
                        // Unlike the other loaders, the offset is updated before this callback, so
                        // a load-more started from inside the callback already sees the new
                        // offset.
                        callBack?.invoke("isLoadMore", data.isNotEmpty(), "")
                    }
                }

                override fun onError(code: Int, msg: String) {

                }

                override fun disposable(disposable: Disposable) {

                }
            })
    }

    fun getChatboxList(isRefresh: Boolean, liveRoomType: Int) {
        chatboxOffset = if (isRefresh) 0 else chatboxOffset + existOffset
        // Maps the room type to room_model: 6 gives -1, 7 gives 5, 8 gives 4, and any other value
        // keeps the default -1.
        var type: Int = -1
        when (liveRoomType) {
            6 -> type = -1
            7 -> type = 5
            8 -> type = 4
        }
        val map by lazy {
            mapOf(
                "offset" to chatboxOffset,
                "room_model" to type
            )
        }
        AppApiService.getInstance().getChatboxList(map, object : NetObserver<BaseResponse<List<LiveNearbyBean>>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<List<LiveNearbyBean>>?) {
                entity?.data?.let {
                    if (chatboxOffset == 0) {
                        chatboxListData.clear()
                    }
                    if (!it.isNullOrEmpty() || chatboxOffset == 0) {
                        chatboxListData.addAll(it)
                        // Chatbox rows have their own LiveData, separate from the nearby one,
                        // though both carry LiveNearbyBean.
                        chatboxLiveData.value = chatboxListData
                    }
                    // The callback runs before the offset update, so a load-more started inside
                    // the callback would still send the old offset.
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                    chatboxOffset = chatboxListData.size
                }
            }
            override fun onError(code: Int, msg: String?) {}
            override fun disposable(disposable: Disposable?) {}
        })

    }

    // 最近
    fun getRecentlyList(isRefresh: Boolean) {
        // Same offset rule as the hot tab; this request also sends api_v v2.
        recentlyOffset = if (isRefresh) 0 else recentlyOffset + existOffset
        val map by lazy {
            mapOf(
                "offset" to recentlyOffset,
                "api_v" to "v2"
            )
        }
        // The nearby-live endpoint fills the recently list, which is then published into the
        // shared liveLiveData1.
        AppApiService.getInstance()
            .getNearLiveList(map, object :
                NetObserver<BaseResponse<List<HotLiveListBean>>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<List<HotLiveListBean>>?) {
                    entity?.data?.let { data ->
                        if (recentlyOffset == 0) {
                            recentlyLiveListData.clear()
                        }
                        if (data.isNotEmpty() || recentlyOffset == 0) {
                            recentlyLiveListData.addAll(data)
                            dataIntegration(recentlyLiveListData)
                        }
                        callBack?.invoke("isLoadMore", data.isNotEmpty(), "")
                        // Example: a refresh returns 15 rows, so the offset becomes 15; an empty
                        // load-more page leaves the list and the offset at 15.
                        recentlyOffset = recentlyLiveListData.size
                    }
                }

                override fun onError(code: Int, msg: String) {

                }

                override fun disposable(disposable: Disposable) {

                }
            })
    }

    // 附近
    fun getNearbyList(isRefresh: Boolean) {
        // Same offset rule as the hot tab, applied to the nearby list.
        nearbyOffset = if (isRefresh) 0 else nearbyOffset + existOffset
        val map by lazy {
            mapOf(
                "offset" to nearbyOffset
            )
        }
        AppApiService.getInstance()
            .nearbyLiveList(map, object :
                NetObserver<BaseResponse<List<LiveNearbyBean>>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<List<LiveNearbyBean>>?) {
                    entity?.data?.let { data ->
                        if (nearbyOffset == 0) {
                            nearbyListData.clear()
                        }
                        if (data.isNotEmpty() || nearbyOffset == 0) {
                            nearbyListData.addAll(data)
                            // Nearby rows go to their own LiveData, not to liveLiveData1.
                            nearbyLiveListData.value = nearbyListData
                        }
                        callBack?.invoke("isLoadMore", data.isNotEmpty(), "")
                        nearbyOffset = nearbyListData.size
                    }
                }

                override fun onError(code: Int, msg: String?) {

                }

                override fun disposable(disposable: Disposable?) {

                }
            })
    }

    fun getShoppongList(isRefresh: Boolean) {
        // Same offset rule as the hot tab, applied to the shopping list.
        shoppingOffset = if (isRefresh) 0 else shoppingOffset + existOffset
        val map by lazy {
            mapOf(
                "offset" to shoppingOffset
            )
        }
        AppApiService.getInstance()
            .shoppingLiveList(map, object :
                NetObserver<BaseResponse<List<ShoppingGuideBean>>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<List<ShoppingGuideBean>>?) {
                    entity?.data?.let { data ->
                        if (shoppingOffset == 0) {
                            shoppingListData.clear()
                        }
                        if (data.isNotEmpty() || shoppingOffset == 0) {
                            shoppingListData.addAll(data)
                            // Published by reference, like the other lists, so later pages append
                            // to the object the observers already hold.
                            shoppingLiveListData.value = shoppingListData
                        }
                        callBack?.invoke("isLoadMore", data.isNotEmpty(), "")
                        shoppingOffset = shoppingListData.size
                    }
                }

                override fun onError(code: Int, msg: String?) {

                }

                override fun disposable(disposable: Disposable?) {

                }
            })
    }

    fun getPkList(isRefresh: Boolean) {
        // A refresh goes back to page 1. A load-more sends the stored page, which the last
        // non-empty reply has already advanced; existOffset plays no part here.
        pkPage = if (isRefresh) 1 else pkPage
        val map = mapOf("p" to pkPage)
        AppApiService.getInstance().getPkList(map, object : NetObserver<BaseResponse<List<LiveHotPkBean>>>(getApplication(), false) {

            override fun onSuccess(entity: BaseResponse<List<LiveHotPkBean>>?) {
                entity?.data?.let {
                    // pages start at 1, so page 1 means a refresh
                    if (pkPage == 1)
                        pkLiveListData.clear()
                    if (it.isNotEmpty() || pkPage == 1) {
                        pkLiveListData.addAll(it)
                        pkLiveLiveData.value = pkLiveListData
                        // Example: page 1 returns rows, so pkPage becomes 2 and the next load-more
                        // asks for p=2. An empty page leaves pkPage as it is, so that page is
                        // asked for again.
                        if (it.isNotEmpty()) pkPage++
                    }
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                }
            }

            override fun onError(code: Int, msg: String) {

            }

            override fun disposable(disposable: Disposable) {

            }

        })
    }

    fun getShowList(isRefresh: Boolean, id: Int) {
        // The id is sent as nav_type, but one offset and one list serve every nav type. Changing
        // id without a refresh continues from the previous type's offset and appends to its rows.
        showOffset = if (isRefresh) 0 else showOffset + existOffset
        val map by lazy {
            mapOf(
                "offset" to showOffset,
                "nav_type" to id,
                "api_v" to "v2"
            )
        }
        AppApiService.getInstance()
            .liveList(map, object : NetObserver<BaseResponse<List<HotLiveListBean>>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<List<HotLiveListBean>>?) {
                    entity?.data?.let { data ->
                        if (showOffset == 0) {
                            showLiveListData.clear()
                        }
                        if (data.isNotEmpty() || showOffset == 0) {
                            showLiveListData.addAll(data)
                            // This also publishes into liveLiveData1, replacing whatever hot or
                            // recently list it held.
                            dataIntegration(showLiveListData)
                        }
                        callBack?.invoke("isLoadMore", data.isNotEmpty(), "")
                        showOffset = showLiveListData.size
                    }
                }
                override fun onError(code: Int, msg: String?) {}
                override fun disposable(disposable: Disposable) {}
            })
    }

    fun checkRoom(roomId: String, from: String?, c: Context) {
        // A progress dialog is shown first and dismissed on both success and error.
        showDialog("${StringUtils.getString(R.string.in_studio)}...", c,false)
        val map by lazy { mapOf("room_id" to roomId) }
        AppApiService.getInstance()
            .getVerifyRoom(map, object : LiveNetObserver<BaseResponse<VerifyRoomBean>>(getApplication(), false) {
                override fun onSuccess(o: BaseResponse<VerifyRoomBean>?) {
                    // A null reply or null data still dismisses the dialog but sends no
                    // "checkRoom" callback.
                    if (o != null) {
                        o.data?.let {
                            callBack?.invoke("checkRoom", it, roomId)
                        }
                    }
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    // msg may be null, in which case an empty string is shown.
                    MyToast.show(c, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {

                }
            })
    }

    //付费
    fun payMoney(roomId: String, roomType: String?, from: String?, roomJump: String) {
        // roomType, from and roomJump are only passed on to enterRoom. This method opens no dialog
        // itself, though its error path calls dismiss.
        val map by lazy {
            mapOf(
                "room_id" to roomId
            )
        }
        AppApiService.getInstance()
            .livepaa(map, object : LiveNetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    // The reply body isn't read; on success the room is entered with an empty
                    // password and an empty typeMsg.
                    enterRoom(roomId, "", roomType, "", from, roomJump)
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(context, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {

                }
            })
    }

    // 进入房间
    fun enterRoom(roomId: String, password: String, roomType: String?, typeMsg: String?, from: String?, roomJump: String) {
        // The password is sent as given; payMoney passes an empty string.
        val map by lazy {
            mapOf(
                "room_id" to roomId,
                "password" to password
            )
        }
        AppApiService.getInstance()
            .getEnterRoom(map, object :
                LiveNetObserver<BaseResponse<EnterRoomBean>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<EnterRoomBean>?) {
                    // The dialog is dismissed before the reply is checked, so a null reply or null
                    // data ends with no dialog and no callback.
                    dismiss()
                    val bundle = Bundle()
                    entity?.data?.let {
                        // The whole EnterRoomBean travels as JSON under "enterRoom". The other
                        // keys carry the caller's arguments, and typeMsg, from and roomType may be
                        // null.
                        bundle.putString("enterRoom", GsonUtils.getInsatance().beanToJson(it))
                        bundle.putString("typeMsg", typeMsg)
                        bundle.putString("from", from)
                        bundle.putString("roomJump", roomJump)
                        bundle.putString("roomType", roomType)
                        bundle.putString("cover", it.room?.cover_url)
                        // isHiChat is true for room_model above 3: 4 or 5 gives true, 3 or less
                        // gives false.
                        bundle.putBoolean("isHiChat", entity.data.room.room_model > 3)

                        // The room id goes as the third argument, so the receiver gets it
                        // alongside the Bundle.
                        callBack?.invoke("enterRoom", bundle, roomId)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(context, msg ?: "")
                }

                override fun disposable(disposable: Disposable) {

                }
            })
    }

    /**
     * Chatbox results are published here; the list below is their backing store and is cleared
     * when chatboxOffset is 0.
     */
    val chatboxLiveData  by lazy { MutableLiveData<List<LiveNearbyBean>>()}
    val chatboxListData: MutableList<LiveNearbyBean> by lazy { LinkedList<LiveNearbyBean>()}

    /**
     * Sets the shared LiveData to the given list object. LiveData.setValue must run on the main
     * thread, so the three loaders that call this rely on their replies arriving there.
     */
    fun dataIntegration(list: List<HotLiveListBean>) {
        liveLiveData1.value = list
    }


}
