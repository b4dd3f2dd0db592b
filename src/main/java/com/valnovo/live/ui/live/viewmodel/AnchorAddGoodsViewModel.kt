/*
 * Loads a paged list of goods that an anchor can add and publishes it through allLiveData.
 * Selection toggling, counting and local title search all work on that same allList. start
 * requests the page held in page and advances it after each successful response, so repeated calls
 * with isRefresh false append further pages. addGoods and deleteGoods send single-item requests,
 * show a wait dialog and report the outcome as a string through notLivingAddGoodsData.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.text.Editable
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.NewAnchorAddGoodsBean
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.AnchorAddGoodsBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class AnchorAddGoodsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Next page to request. It starts at 1, is reset by a refresh and only grows after a success
     * that carries data.
     */
    internal var page = 1
    internal val allList: MutableList<AnchorAddGoodsBean> by lazy { LinkedList<AnchorAddGoodsBean>() }
    val allLiveData by lazy { MutableLiveData<MutableList<AnchorAddGoodsBean>>() }
    val notLivingAddGoodsData by lazy {
        MutableLiveData<String>()
    }

    /**
     * After two successful loads page is 3. A call with isRefresh false then requests page 3 and
     * appends it, while isRefresh true requests page 1 and replaces the list.
     */
    val start: (isRefresh: Boolean, roomId: String, keyWord: String, isForce: Boolean) -> Unit = {
        isRefresh: Boolean, roomId: String, keyWord: String, isForce: Boolean ->

        page = if (isRefresh) 1 else page
        val map = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize,
            "room_id" to roomId,
            "keyword" to keyWord
        )
        AppApiService.getInstance()
            .getAnchorAddGoodsList(map, object :
                NetObserver<BaseResponse<NewAnchorAddGoodsBean>>(this@AnchorAddGoodsViewModel.getApplication(), false) {
                override fun disposable(disposable: Disposable?) {

                }

                override fun onSuccess(entity: BaseResponse<NewAnchorAddGoodsBean>?) {
                    Log.d("主播能添加的商品===", GsonUtils.toJson(entity?.data))
                    // The list is cleared only when the response arrives, so the previous items
                    // stay visible while the request is running.
                    if (isRefresh || page == 1) {
                        allList.clear()
                    }
                    entity?.data?.let {
                        allList.addAll(it.list)
                        // page only advances when data is present, so a response with a null body
                        // makes the next call ask for the same page again.
                        page++
                    }
                    allLiveData.value = allList
                }

                // The unchanged list is republished so observers still get an update after a
                // failed load.
                override fun onError(code: Int, msg: String?) {
                    MyToast.show(this@AnchorAddGoodsViewModel.getApplication<Application>(), msg ?: "")
                    allLiveData.value = allList
                }

            })
    }

    /**
     * Flips is_add on the item at this position in allList: 0 becomes 1, and any other value
     * becomes 0. An index outside the list changes nothing, but the list is still republished.
     */
    val itemSelect: (Int) -> Unit = {
        allList.forEachIndexed { index, anchorAddGoodsBean ->
            if (it == index) {
                anchorAddGoodsBean.is_add =
                    if (anchorAddGoodsBean.is_add == 0) {
                        1
                    } else {
                        0
                    }
            }
        }
        allLiveData.value = allList
    }

    /**
     * Counts only items whose is_add is exactly 1.
     */
    val getAddNumber:()->Int={

        var num = 0
        allList.forEach {
            if (it.is_add == 1) {
                num += 1
            }
        }
        num
    }


    /**
     * Filters only what is already loaded and does not request anything from the server.
     */
    fun searchGoods(s: Editable?) {

        // Null or empty text restores the full loaded list.
        if (s.isNullOrEmpty()) {
            allLiveData.value = allList
            return
        }

        val searchList = LinkedList<AnchorAddGoodsBean>()
        for (anchorAddGoodsBean in allList) {
            // Matching is a case-sensitive substring test on the title, and items with a null
            // title never match.
            if (anchorAddGoodsBean.title?.contains(s) == true) {
                searchList.add(anchorAddGoodsBean)
            }
        }
        // A new list is published and allList itself is left unchanged.
        allLiveData.value = searchList
    }

    /**
     * type is "1" when isSelf is true and "0" otherwise.
     */
    fun addGoods(id: String, c: Context, isSelf: Boolean, siteId: String) {
        val map = mapOf(
            "type" to if (isSelf) "1" else "0",
            "goods_id" to id,
            "site_id" to siteId
        )

        AppApiService.getInstance()
            .anchorNotLivingAddGoodsList(map, object :
                NetObserver<BaseResponse<Any>>(this@AnchorAddGoodsViewModel.getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    // The wait dialog is shown from this callback and dismissed in both outcomes
                    // below.
                    showDialog("请稍后...",c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    notLivingAddGoodsData.value = "success"
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(c, msg ?: "")
                }

            })
    }

    fun deleteGoods(id: String, c: Context, isSelf: Boolean) {
        val map = mapOf(
            "type" to if (isSelf) "1" else "0",
            "goods_id" to id
        )

        AppApiService.getInstance()
            .anchorNotLivingDeleteGoodsList(map, object :
                NetObserver<BaseResponse<Any>>(this@AnchorAddGoodsViewModel.getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...",c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    // A successful deletion is posted as "failure", so observers tell the two
                    // operations apart by this string.
                    notLivingAddGoodsData.value = "failure"
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(c, msg ?: "")
                }

            })
    }

}
