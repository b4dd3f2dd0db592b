/*
 * Loads the paged live-room lists for a tabbed screen and handles the steps for entering a room.
 * The list kinds are hot, recent, nearby, shopping, show-by-category, chat and PK. Each loader
 * sends an offset, or a page number for PK, to AppApiService and adds the result to its own held
 * LinkedList. It then posts that list through a LiveData and reports through callBack whether the
 * page had any items. The hot, recent and show lists all post to the one liveLiveData through
 * dataIntegration, so an observer sees whichever of them finished last. Room entry goes checkRoom,
 * then payMoney, then enterRoom, and each step reports through the same string-tagged callBack,
 * which must be set before responses arrive or the results are dropped.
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

class TabLiveRoomViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Shared by the hot, recent and show loaders through dataIntegration. It holds the list object
     * itself, so observers see the same LinkedList that later pages add to.
     */
    val liveLiveData: MutableLiveData<List<HotLiveListBean>> by lazy {
        MutableLiveData<List<HotLiveListBean>>()
    }

    //PK直播
    val pkLiveLiveData: MutableLiveData<List<LiveHotPkBean>> by lazy {
        MutableLiveData<List<LiveHotPkBean>>()
    }

    //热门直播
    internal val hotLiveListData: MutableList<HotLiveListBean> by lazy {
        // Holds every hot page loaded since the last refresh; its size becomes the offset for the
        // next request.
        LinkedList<HotLiveListBean>()
    }

    //最新直播
    internal val recentlyLiveListData: MutableList<HotLiveListBean> by lazy {
        LinkedList<HotLiveListBean>()
    }

    //附近直播
    val nearbyLiveListData: MutableLiveData<List<LiveNearbyBean>> by lazy {
        MutableLiveData<List<LiveNearbyBean>>()
    }

    //购物直播
    val shoppingLiveListData: MutableLiveData<List<ShoppingGuideBean>> by lazy {
        MutableLiveData<List<ShoppingGuideBean>>()
    }

    /**
     * Holds the rooms for the category most recently passed to getShowList. Switching the id
     * without a refresh adds the new category's rooms after the old ones.
     */
    internal val showLiveListData: MutableList<HotLiveListBean> by lazy {
        LinkedList<HotLiveListBean>()
    }

    //PK直播
    internal val pkLiveListData: MutableList<LiveHotPkBean> by lazy {
        LinkedList<LiveHotPkBean>()
    }

    //附近直播
    internal val nearbyListData: MutableList<LiveNearbyBean> by lazy {
        LinkedList<LiveNearbyBean>()
    }

    //购物直播
    internal val shoppingListData: MutableList<ShoppingGuideBean> by lazy {
        LinkedList<ShoppingGuideBean>()
    }

    //HI聊天
    val chatboxLiveData: MutableLiveData<List<LiveNearbyBean>> by lazy {
        MutableLiveData<List<LiveNearbyBean>>()
    }

    //HI聊天
    val chatboxListData: MutableList<LiveNearbyBean> by lazy {
        LinkedList<LiveNearbyBean>()
    }

    //回调
    internal var callBack: ((String, Any?, String) -> Unit)? = null
    //偏移量(将前面的总数加上)
    var existOffset = 0
    internal var chatboxOffset = 0
    internal var hotOffset = 0
    internal var recentlyOffset = 0
    internal var nearbyOffset = 0
    internal var shoppingOffset = 0
    internal var showOffset = 0
    /**
     * PK paging counts pages from 1 instead of using an item offset, so existOffset plays no part
     * in it.
     */
    internal var pkPage = 1

    /**
     * 设置回调
     */
    fun setCallBackResult(c: (type: String, Any?, String) -> Unit) {
        callBack = c
    }

    //热门直播列表
    fun getHotLive(isRefresh: Boolean) {
        // The offset is written before the request is sent. If the request fails, it keeps this
        // value, and the next load-more adds existOffset to it again.
        hotOffset = if (isRefresh) 0 else hotOffset + existOffset
        val map = mapOf("offset" to hotOffset)
        AppApiService.getInstance().getTabHotLiveList(map, object : NetObserver<BaseResponse<List<HotLiveListBean>>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<List<HotLiveListBean>>?) {
                // Logs the whole page as JSON at error level on every hot response, whether the
                // page is a refresh or a load-more.
                Log.e("=======热门====", GsonUtils.getInsatance().beanToJson(entity?.data))
                entity?.let { json ->
                    json.data?.let {
                        // A zero offset marks a refresh or first load. The held list is cleared
                        // here even when the page comes back empty, and is posted in that case
                        // too.
                        if (hotOffset == 0) {
                            hotLiveListData.clear()
                        }
                        // A load-more that returns nothing leaves the held list as it is and posts
                        // nothing. A refresh posts even when the page is empty, so the view can
                        // show an empty list.
                        if (it.isNotEmpty() || hotOffset == 0) {
                            hotLiveListData.addAll(it)
                            dataIntegration(hotLiveListData)
                        }
                        // With 20 items held this stores 20, and the next load-more call adds
                        // existOffset before sending, so with existOffset 3 the request
                        // carries 23.
                        hotOffset = hotLiveListData.size

                        // Fires whether or not anything was posted, so a caller can stop load-more
                        // once a page comes back empty.
                        callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                    }
                }
            }

            // Failures are ignored here: no callback, and the offset is not rolled back.
            override fun onError(code: Int, msg: String) {
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }

    //HI聊天列表
    fun getChatboxList(isRefresh: Boolean, liveRoomType: Int) {
        chatboxOffset = if (isRefresh) 0 else chatboxOffset + existOffset
        // Maps the caller's room type to the server's room_model value: type 7 sends 5, type 8
        // sends 4, and any other type sends -1.
        val roomModel: Int = when (liveRoomType) {
            7 -> 5
            8 -> 4
            else -> -1
        }
        val map = mapOf("offset" to chatboxOffset, "room_model" to roomModel)
        AppApiService.getInstance().getChatboxList(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                entity?.let { json ->
                    json.data?.let {
                        // The data arrives untyped. This cast checks only that it is a List, and
                        // the element type is not checked until an item is used.
                        val list = it as List<LiveNearbyBean>
                        if (chatboxOffset == 0) {
                            chatboxListData.clear()
                        }
                        if (list.isNotEmpty() || chatboxOffset == 0) {
                            chatboxListData.addAll(list)
                            // Chat results go to their own LiveData, not the shared liveLiveData.
                            chatboxLiveData.value = chatboxListData
                        }
                        // Unlike the hot loader, this reports before the offset is updated. No
                        // code here reads the offset inside the callback, so the order changes
                        // nothing.
                        callBack?.invoke("isLoadMore", list.isNotEmpty(), "")

                        chatboxOffset = chatboxListData.size
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
            }

            override fun disposable(disposable: Disposable?) {
            }
        })
    }

    /**
     * 最新直播
     * @param isRefresh 是否刷新
     */
    fun getRecentlyList(isRefresh: Boolean) {
        recentlyOffset = if (isRefresh) 0 else recentlyOffset + existOffset
        // Recent rooms are fetched from the getNearLiveList endpoint with "api_v" set to "v2". The
        // separate nearby list uses nearbyLiveList.
        val map = mapOf("offset" to recentlyOffset, "api_v" to "v2")
        AppApiService.getInstance().getNearLiveList(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                entity?.let { json ->
                    json.data?.let {
                        val list = it as List<HotLiveListBean>
                        if (recentlyOffset == 0) {
                            recentlyLiveListData.clear()
                        }
                        if (list.isNotEmpty() || recentlyOffset == 0) {
                            recentlyLiveListData.addAll(list)
                            dataIntegration(recentlyLiveListData)
                        }
                        callBack?.invoke("isLoadMore", list.isNotEmpty(), "")

                        // Same rule as the other offsets: the next load-more sends the held count
                        // plus existOffset. For example, 15 held plus 0 gives 15.
                        recentlyOffset = recentlyLiveListData.size
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }

    //附近直播
    fun getNearbyList(isRefresh: Boolean) {
        nearbyOffset = if (isRefresh) 0 else nearbyOffset + existOffset
        val map = mapOf("offset" to nearbyOffset)
        AppApiService.getInstance().nearbyLiveList(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                entity?.let { json ->
                    json.data?.let {
                        val list = it as List<LiveNearbyBean>
                        if (nearbyOffset == 0) {
                            nearbyListData.clear()
                        }
                        if (list.isNotEmpty() || nearbyOffset == 0) {
                            nearbyListData.addAll(list)
                            // Nearby results post to nearbyLiveListData instead of the shared
                            // liveLiveData.
                            nearbyLiveListData.value = nearbyListData
                        }
                        callBack?.invoke("isLoadMore", list.isNotEmpty(), "")

                        nearbyOffset = nearbyListData.size
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
            }

            override fun disposable(disposable: Disposable?) {
            }
        })
    }

    //购物直播
    fun getShoppongList(isRefresh: Boolean) {
        shoppingOffset = if (isRefresh) 0 else shoppingOffset + existOffset
        val map = mapOf("offset" to shoppingOffset)
        AppApiService.getInstance().shoppingLiveList(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                entity?.let { json ->
                    json.data?.let {
                        val list = it as List<ShoppingGuideBean>
                        if (shoppingOffset == 0) {
                            shoppingListData.clear()
                        }
                        if (list.isNotEmpty() || shoppingOffset == 0) {
                            shoppingListData.addAll(list)
                            // Shopping results post to their own LiveData as ShoppingGuideBean
                            // items.
                            shoppingLiveListData.value = shoppingListData
                        }
                        callBack?.invoke("isLoadMore", list.isNotEmpty(), "")

                        shoppingOffset = shoppingListData.size
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
            }

            override fun disposable(disposable: Disposable?) {
            }
        })
    }

    //pk直播
    fun getPkList(isRefresh: Boolean) {
        // The page number goes up before the request is sent. A refresh resets it to 1, and a
        // load-more from page 2 asks for page 3.
        pkPage = if (isRefresh) 1 else pkPage + 1
        val map = mapOf("p" to pkPage)
        AppApiService.getInstance().getPkList(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                entity?.let { json ->
                    json.data?.let {
                        val list = it as List<LiveHotPkBean>
                        if (pkPage == 1) {
                            pkLiveListData.clear()
                        }
                        // An empty PK page posts nothing, except page 1, which posts the cleared
                        // list.
                        if (0 < list.size || pkPage == 1) {
                            pkLiveListData.addAll(list)
                            pkLiveLiveData.value = pkLiveListData
                        }
                        callBack?.invoke("isLoadMore", list.isNotEmpty(), "")
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                // A failed load-more goes back one page, so a retry asks for the same page again.
                // For example, page 3 fails, pkPage returns to 2, and the next load-more asks for
                // 3 again. A failed refresh leaves the page at 1.
                if (!isRefresh) pkPage--
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }

    /**
     * The id is sent as nav_type. Its offset is shared across every id, so a caller changing
     * category should pass isRefresh true.
     */
    fun getShowList(isRefresh: Boolean, id: Int) {
        showOffset = if (isRefresh) 0 else showOffset + existOffset
        val map = mapOf("offset" to showOffset, "nav_type" to id, "api_v" to "v2")
        AppApiService.getInstance().liveList(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<*>?) {
                entity?.let { json ->
                    json.data?.let {
                        val list = it as List<HotLiveListBean>
                        if (showOffset == 0) {
                            showLiveListData.clear()
                        }
                        if (list.isNotEmpty() || showOffset == 0) {
                            showLiveListData.addAll(list)
                            dataIntegration(showLiveListData)
                        }
                        callBack?.invoke("isLoadMore", list.isNotEmpty(), "")

                        showOffset = showLiveListData.size
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }

    //校验房间信息
    fun checkRoom(roomId: String, from: String?, c: Context) {
        // Shows a blocking progress dialog using the in_studio string plus "...". It is dismissed
        // on success and on error, but not by the calls to payMoney or enterRoom that may follow.
        showDialog(StringUtils.getString(R.string.in_studio) + "...", c, false)
        val map = mapOf("room_id" to roomId)
        AppApiService.getInstance().getVerifyRoom(map, object : LiveNetObserver<BaseResponse<VerifyRoomBean>>(getApplication(), false) {
            override fun onSuccess(o: BaseResponse<VerifyRoomBean>?) {
                o?.let { json ->
                    json.data?.let {
                        // Hands the verification result and the room id to the caller, which
                        // decides what to call next. If the data is null, the dialog still closes
                        // but no callback fires.
                        callBack?.invoke("checkRoom", it, roomId)
                    }
                }
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c, msg ?: "")
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }

    //房间收费
    fun payMoney(roomId: String, roomType: String?, from: String?, roomJump: String) {
        val map = mapOf("room_id" to roomId)
        AppApiService.getInstance().livepaa(map, object : LiveNetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                enterRoom(roomId, "", roomType, "", from, roomJump)
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                // Calls dismiss even though this method opened no dialog itself, which closes one
                // left open by an earlier step.
                MyToast.show(context, msg ?: "")
            }

            override fun disposable(disposable: Disposable) {
            }
        })
    }

    //进入直播间
    fun enterRoom(roomId: String, password: String, roomType: String?, typeMsg: String?, from: String?, roomJump: String) {
        val map = mapOf("room_id" to roomId, "password" to password)
        AppApiService.getInstance().getEnterRoom(map, object : LiveNetObserver<BaseResponse<EnterRoomBean>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<EnterRoomBean>?) {
                dismiss()
                val bundle = Bundle()
                entity?.let { json ->
                    json.data?.let {
                        bundle.putString("enterRoom", GsonUtils.getInsatance().beanToJson(it))
                        bundle.putString("typeMsg", typeMsg)
                        bundle.putString("from", from)
                        bundle.putString("roomJump", roomJump)
                        bundle.putString("roomType", roomType)
                        bundle.putString("cover", it.room?.cover_url)
                        // Rooms with room_model above 3 count as chat rooms. The chat list
                        // requests room_model 5 or 4 for types 7 and 8, and both of those give
                        // true here. This line reads data.room without the safe call that the
                        // cover line before it uses.
                        bundle.putBoolean("isHiChat", entity.data.room.room_model > 3)
                        callBack?.invoke("enterRoom", bundle, roomId)
                    }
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
     * Used by the hot, recent and show loaders, so their results replace one another in
     * liveLiveData.
     */
    fun dataIntegration(list: List<HotLiveListBean>) {
        liveLiveData.value = list
    }
}
