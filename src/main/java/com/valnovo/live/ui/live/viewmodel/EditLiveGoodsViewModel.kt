/*
 * Supports adding a goods item by hand and editing one from a shop window, calling AppApiService
 * and reporting results through three LiveData fields. addGoods and editGoodsInformation both open
 * a dialog from the disposable callback and dismiss it in onSuccess or onError. Both report
 * success through addSuccessLiveData. getGoodsDetail fills goodsDetailLiveData with a
 * GoodsDetailBean, the same type that editGoodsInformation takes to save changes. getLinkSort
 * publishes a fixed list of four link labels.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.GoodsDetailBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

class EditLiveGoodsViewModel : BaseViewModel {
    constructor(application: Application) : super(application)

    /**
     * After an add, carries the server data as text; after an edit, carries a localized success
     * string.
     */
    val addSuccessLiveData by lazy {
        MutableLiveData<String>()
    }

    val goodsDetailLiveData by lazy {
        MutableLiveData<GoodsDetailBean>()
    }

    val linkLiveData by lazy {
        MutableLiveData<List<String>>()
    }

    fun getLinkSort() {
        val list = arrayListOf("淘宝", "天猫", "京东", "拼多多")
        linkLiveData.value = list
    }

    fun addGoods(map: Map<String, String>, context: Context) {
        AppApiService.getInstance().addGoods(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {
                // The dialog opened here is closed by dismiss in both result callbacks below.
                showDialog("正在添加", context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                Log.d("手动添加商品===", GsonUtils.toJson(entity))
                // data is untyped here, so observers receive its toString result, or null when it
                // is missing.
                addSuccessLiveData.value = entity?.data?.toString()
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }
        })
    }

    fun getGoodsDetail(id: String, anchorGoods: String, shopType: String) {
        val map = mapOf(
                "goods_id" to id,
                "shop_type" to shopType
        )
        AppApiService.getInstance().shopWindowGoodsDetail(map, object : NetObserver<BaseResponse<GoodsDetailBean>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<GoodsDetailBean>?) {
                Log.d("商品详情===", GsonUtils.toJson(entity?.data))
                // A missing data field is published as null. Errors only show a toast and leave
                // this LiveData unchanged.
                goodsDetailLiveData.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
            }

            override fun disposable(disposable: Disposable?) {
            }
        })
    }

    fun editGoodsInformation(goodsDetailBean: GoodsDetailBean?, c: Context) {
        // Converts the bean with Gson and then parses it with fastjson to get a mutable map of its
        // fields for the request body.
        val json = JSONObject.parseObject(GsonUtils.toJson(goodsDetailBean))
        val jsonObject = json as MutableMap<String, Any?>
        // Null values are sent as empty strings
        jsonObject.forEach {
            val key = it.key
            val value = it.value
            // Only keys that already exist are overwritten, so the map keeps its size while it is
            // being iterated.
            if (value == null) {
                jsonObject[key] = ""
            }
        }
        AppApiService.getInstance().editWindowGoodsDetail(jsonObject, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                dismiss()
                MyToast.show(context, entity?.msg ?: "")
                // Unlike addGoods, observers get a fixed success string instead of the server
                // data.
                addSuccessLiveData.value = StringUtils.getString(R.string.success)
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c, msg ?: "")
                dismiss()
            }
        })
    }
}
