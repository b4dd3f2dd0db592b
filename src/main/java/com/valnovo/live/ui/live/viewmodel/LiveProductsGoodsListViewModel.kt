/*
 * Backs a goods list screen: it pages goods from one of two server lists into allList, tracks
 * which items are selected, and sends delete, pin-to-top and selling-point edits for the chosen
 * ids. Callers invoke start first. Each successful page is appended to allList, and that same list
 * is republished through allLiveData. The shared cursor page advances only on non-empty responses.
 * Selection flags live on the beans themselves, so itemSelect and itemHaveSelect read whatever the
 * last load left in allList, while the edit calls show a wait dialog and report success through
 * notLivingAddGoodsData or notLivingSellData.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.LivingGoodsBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveProductsGoodsListViewModel(application: Application) :
    BaseViewModel(application) {
    /**
     * Next page to request; it starts at 1, is reset by a refreshing start call, and advances only
     * after a non-empty page arrives.
     */
    private var page = 1
    /**
     * Accumulates rows across pages; the same instance is posted to allLiveData every time, so
     * observers see later mutations such as selection toggles.
     */
    val allList: MutableList<LivingGoodsBean> by lazy { LinkedList<LivingGoodsBean>() }

    /**
     * Carries a tag naming which edit succeeded: "failure" after a delete, "top" after pinning.
     */
    val notLivingAddGoodsData by lazy { MutableLiveData<String>() }
    val notLivingSellData by lazy { MutableLiveData<Map<String, String>>() }
    val allLiveData by lazy { MutableLiveData<List<LivingGoodsBean>>() }

    /**
     * Resetting page before dispatch makes a refresh request page 1, which the response handler
     * then treats as a reason to clear. When haveLive is false the request carries roomID;
     * otherwise the room-independent list is fetched and roomID is ignored.
     */
    val start: (Boolean, String, Boolean) -> Unit = { isRefresh, roomID, haveLive ->
        if (isRefresh) page = 1
        if (!haveLive)
            livingGetGoodsList(isRefresh, roomID)
        else
            notLivingGetGoodsList(isRefresh)
    }

    private fun notLivingGetGoodsList(isRefresh: Boolean) {
        // Requests five times Constant.pageSize rows per page.
        val map = mapOf("page" to page, "pageSize" to Constant.pageSize * 5)
        AppApiService.getInstance().getNotLivingGoodsList(
                map, object : NetObserver<BaseResponse<List<LivingGoodsBean>>>(getApplication(), false) {

            override fun disposable(disposable: Disposable) {
            }

            override fun onSuccess(entity: BaseResponse<List<LivingGoodsBean>>?) {
                Log.d("直播商品列表===", GsonUtils.toJson(entity?.data))
                // Clears before appending when refreshing or on the first page, so a reload
                // replaces rows rather than duplicating them.
                if (isRefresh || page == 1)
                    allList.clear()
                val data = entity?.data
                if (data != null) {
                    // Example: page 1 returns rows, so page becomes 2 for the next load; an empty
                    // page leaves page unchanged, so a further load asks for the same page again.
                    if (data.size > 0) page++
                    allList.addAll(data)
                }
                allLiveData.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                // Republishes the unchanged list so observers still get a callback after a
                // failure.
                allLiveData.value = allList
            }
        })
    }

    private fun livingGetGoodsList(isRefresh: Boolean, roomID: String) {
        // Same paging as the other loader, with room_id added to scope the list.
        val map = mapOf("page" to page, "pageSize" to Constant.pageSize * 5, "room_id" to roomID)
        AppApiService.getInstance().getLivingGoodsList(
                map, object : NetObserver<BaseResponse<List<LivingGoodsBean>>>(getApplication(), false) {

            override fun disposable(disposable: Disposable) {
            }

            override fun onSuccess(entity: BaseResponse<List<LivingGoodsBean>>?) {
                Log.d("直播商品列表===", GsonUtils.toJson(entity?.data))
                if (isRefresh || page == 1)
                    allList.clear()
                val data = entity?.data
                if (data != null) {
                    if (data.size > 0) page++
                    allList.addAll(data)
                }
                allLiveData.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                allLiveData.value = allList
            }
        })
    }

    // Toggles the item at position and returns the comma-joined ids and goods types of all selected items
    val itemSelect: (Int) -> Map<String, String> = { position ->
        var ids = ""
        var goodsType = ""
        allList.forEachIndexed { index, bean ->
            if (index == position)
                // A position outside allList toggles nothing, and the call just reports the
                // current selection.
                bean.select = !bean.select
            if (bean.select) {
                // Example: selected items with ids 3 and 7 yield "3,7," here, trimmed to "3,7"
                // below; with nothing selected both values stay empty strings.
                ids += "${bean.goods_id},"
                goodsType += "${bean.goods_type},"
            }
        }
        allLiveData.value = allList
        if (ids.isNotEmpty())
            ids = ids.substring(0, ids.length - 1)
        if (goodsType.isNotEmpty())
            goodsType = goodsType.substring(0, goodsType.length - 1)
        mapOf("ids" to ids, "goodsType" to goodsType)
    }

    /**
     * Returns true if at least one loaded bean is selected; an empty list gives false.
     */
    val itemHaveSelect: () -> Boolean = {
        var haveSelect = false
        allList.forEach {
            if (it.select)
                haveSelect = true
        }
        haveSelect
    }

    fun deleteGoods(selectIds: String, shopType: String, c: Context) {
        // selectIds and shopType can take the ids and goodsType strings built by itemSelect.
        val map = mapOf("type" to shopType, "goods_id" to selectIds)
        AppApiService.getInstance().anchorNotLivingDeleteGoodsList(
                map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                // Shows the wait dialog when the request is subscribed; both outcome callbacks
                // dismiss it.
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                // allList is left as is here; a reload has to come from a new start call.
                notLivingAddGoodsData.value = "failure"
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c, msg ?: "")
            }
        })
    }

    fun topGoods(ids: String, shopType: String, c: Context) {
        val map = mapOf("type" to shopType, "goods_id" to ids)
        AppApiService.getInstance().anchorNotLivingTopGoods(
                map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                // "top" lets observers of the shared LiveData tell a pin apart from a delete.
                notLivingAddGoodsData.value = "top"
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c, msg ?: "")
            }
        })
    }

    fun editSellingPoint(id: String, content: String, c: Context, type: Int) {
        // type is sent as an Int here, unlike the string type used by the delete and top calls.
        val map = mapOf("type" to type, "goods_id" to id, "content" to content)
        AppApiService.getInstance().anchorNotLivingSetSell(
                map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                // Echoes the submitted id and content rather than server data, for observers to
                // patch the matching row.
                val map = mapOf("id" to id, "content" to content)
                notLivingSellData.value = map
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c, msg ?: "")
            }
        })
    }
}
