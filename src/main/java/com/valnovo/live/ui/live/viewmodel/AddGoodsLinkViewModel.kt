/*
 * Resolves pasted goods links or passwords through the API and publishes the results to observers
 * through LiveData. resolvePasswordOrLink replaces allList with the single resolved item and posts
 * that list. addShopWindow then reads allList by position, so it depends on an earlier successful
 * resolve, and on success it flips is_add and posts the list again. The anchor variant posts a
 * GoodsIdBean to its own LiveData, and collectGoods only shows a toast.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.AddGoodsLinkBean
import com.valnovo.live.ui.live.entity.GoodsIdBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class AddGoodsLinkViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Observers receive allList itself rather than a copy; null is posted when resolution fails.
     */
    val viewModelLiveData: MutableLiveData<List<AddGoodsLinkBean?>> by lazy { MutableLiveData<List<AddGoodsLinkBean?>>() }
    val viewModelAnchorLiveData: MutableLiveData<GoodsIdBean> by lazy { MutableLiveData<GoodsIdBean>() }
    /**
     * After a successful resolve this holds exactly one entry, which may be null.
     */
    val allList: MutableList<AddGoodsLinkBean?> by lazy { LinkedList<AddGoodsLinkBean?>() }

    fun resolvePasswordOrLink(text: String?) {
        val stringLinkedHashMap = mapOf(
            "content" to text,
            "add_live" to "1"
        )
        AppApiService.getInstance().commodityAddResolutionLinkOrPassword(stringLinkedHashMap,
            object : NetObserver<BaseResponse<AddGoodsLinkBean>>(getApplication<Application>(), false) {
                override fun onSuccess(entity: BaseResponse<AddGoodsLinkBean>?) {
                    Log.d("解析链接或者口令===", GsonUtils.toJson(entity?.data))
                    // Clearing first keeps the list at one entry, so position 0 always refers to
                    // the latest resolution.
                    allList.clear()
                    allList.add(entity?.data)
                    viewModelLiveData.value = allList
                }

                override fun disposable(disposable: Disposable?) {
                }

                override fun onError(code: Int, msg: String?) {
                    // Null signals failure to observers, while allList keeps its previous
                    // contents.
                    viewModelLiveData.value = null
                }

            })
    }

    fun anchorResolvePasswordOrLink(text: String?) {
        val stringLinkedHashMap = mapOf(
            "content" to text
        )
        AppApiService.getInstance().anchorCommodityAddResolutionLinkOrPassword(stringLinkedHashMap,
            object : NetObserver<BaseResponse<GoodsIdBean>>(getApplication<Application>(), false) {
                override fun onSuccess(entity: BaseResponse<GoodsIdBean>?) {
                    Log.d("解析链接或者口令===", GsonUtils.toJson(entity?.data))
                    // Only the anchor LiveData changes; allList is left untouched.
                    viewModelAnchorLiveData.value = entity?.data
                }

                override fun disposable(disposable: Disposable?) {
                }

                override fun onError(code: Int, msg: String?) {
                    viewModelAnchorLiveData.value = null
                }

            })
    }

    fun addShopWindow(context: Activity, position: Int) {
        // The bean is serialized with Gson and reparsed with fastjson to get a mutable map of its
        // fields for the request. A position outside allList throws IndexOutOfBoundsException.
        val map: MutableMap<String, Any?> = JSONObject.parseObject(GsonUtils.toJson(allList[position]))
        // Null values are sent as empty strings
        for (entry in map) {
            if (entry.value == null) {
                map[entry.key] = ""
            }
        }
        AppApiService.getInstance().commodityAddResolutionLinkOrPasswordAddShopWindow(
            map,
            object : NetObserver<BaseResponse<Any?>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable?) {
                    // The waiting dialog appears when the subscription starts, before any
                    // response, and both callbacks dismiss it.
                    showDialog("请稍后...", context)
                }

                override fun onSuccess(entity: BaseResponse<Any?>?) {
                    dismiss()
                    MyToast.show(getApplication<Application>(), entity?.msg ?: "")
                    // A value of 0 becomes 1 and any other value becomes 0; a null entry is
                    // skipped.
                    allList[position]?.is_add = if (allList[position]?.is_add == 0) 1 else 0
                    // Posting the same list instance again notifies observers of the flipped flag.
                    viewModelLiveData.value = allList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication<Application>(), msg ?: "")
                    dismiss()
                    // The error code is passed to viewModelResult only when it is set.
                    viewModelResult?.result(code)
                }

            })
    }

    fun collectGoods(goodsId: String, context: Activity) {
        val stringLinkedHashMap = mapOf(
            "goods_id" to goodsId
        )
        AppApiService.getInstance().collectCommodityAddResolutionLinkOrPassword(
            stringLinkedHashMap,
            object : NetObserver<BaseResponse<Any?>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", context)
                }

                override fun onSuccess(entity: BaseResponse<Any?>?) {
                    dismiss()
                    // A success here only shows the server message; no LiveData changes.
                    MyToast.show(context, entity?.msg ?: "")
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(context, msg ?: "")
                }

            })
    }
}
