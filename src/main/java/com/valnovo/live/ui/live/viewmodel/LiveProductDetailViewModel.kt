/*
 * Drives a live-room product detail screen: it loads the product header from one of two endpoints,
 * pages related recommendations, and turns a product into a platform purchase link chosen by a
 * type letter. Every result reaches the UI only through the LiveData fields, never as a return
 * value. Callers set id, type and isAnchorType before requesting the header, and set mContext
 * before converting a link. page and allList are shared by every getData call and carry state from
 * one page to the next. Header and link requests show a waiting dialog on subscribe and dismiss it
 * on success or error.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.internal.LinkedTreeMap
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.VideoInfo
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.AnchorGoodsDetailBean
import com.valnovo.live.utils.Constant
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveProductDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The header requests send id as "id" in getGoodsDetail and as "goods_id" in
     * getEcommerecGoods; type is sent as "type" and as "shop_type" in the same way.
     */
    var id = ""
    var type = "0"
    var isAnchorType = "1"
    /**
     * Only the link-conversion requests read this, to show the waiting dialog; while it is null
     * they show no dialog but still call dismiss.
     */
    var mContext: Context? = null

    /**-------------------------------头部数据 和 相关推荐-------------------------------*/
    var page = 1
    /**
     * One list instance is kept and re-posted to allLiveData after each load, so observers always
     * receive the same object, changed in place.
     */
    internal val allList by lazy { LinkedList<VideoInfo>() }//商品相关推荐
    val allLiveData by lazy { MutableLiveData<LinkedList<VideoInfo>>() }

    //（头部）商品详情
    val goodsDetailHeadLiveData by lazy { MutableLiveData<AnchorGoodsDetailBean?>() }

    /**—————————————————链接转换————————————————————————*/
    //转换后的购买链接
    val goodsChainTransferLiveData by lazy { MutableLiveData<String?>() }

    /**
     * 商品链接转换
     * */
    val getGoodsChainTransfer: (String, String, String, String, String?, Boolean) -> Unit =
        { anchorId, type, goodsId, jdItemUrl, jdCouponUrl, error ->
            if (error) {
                // When error is true, no request is made and an empty string is posted, so the
                // observer still gets a result.
                goodsChainTransferLiveData.value = ""
            } else {
                // Any type other than B, C, P or J sends no request and posts nothing.
                when (type) {
                    "B", "C" ->  //天猫  淘宝
                        getTaoBaoUrl(goodsId, anchorId)
                    "P" -> //拼多多
                        getPddUrl(goodsId, anchorId)
                    "J" -> //京东
                        getJingDongUrl(jdItemUrl, jdCouponUrl, anchorId)
                }
            }
        }


    /**
     * 获取商品相关推荐
     */
    val getData: (Boolean, Int?) -> Unit = { isRefresh, cateId ->
        if (isRefresh) {
            // Load-more requests the current page as it stands; it is only advanced by an earlier
            // non-empty response.
            page = 1
        }
        val map = mapOf(
                "page" to page,
                "pageSize" to Constant.pageSize,
                "cateId" to cateId,
                "goodsType" to "0"
        )
        AppApiService.getInstance().getGoodsDetailRecommend(
                map,
                object : NetObserver<BaseResponse<LinkedList<VideoInfo>>>(getApplication(), false) {
                    override fun onSuccess(entity: BaseResponse<LinkedList<VideoInfo>>?) {
                        Log.e("cateID===", GsonUtils.toJson(entity?.data))
                        if (isRefresh) {
                            // The list is cleared only once the refresh response arrives, so the
                            // old items stay until they are replaced.
                            allList.clear()
                        }
                        entity?.data?.let {
                            // For example, after a refresh page is 1: a response with 10 items
                            // moves it to 2, while an empty response leaves it at 1, so the next
                            // load-more asks for page 1 again.
                            if (it.size > 0) page++
                            allList.addAll(it)
                        }
                        // This is posted even when data is null, so the observer hears back on
                        // every successful response.
                        allLiveData.value = allList
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication(), msg ?: "")
                    }

                    // No dialog is shown for recommendation loads, unlike the header and link
                    // requests.
                    override fun disposable(d: Disposable) {

                    }
                }
        )
    }

    /**
     * 获取商品详情
     */
    val getGoodsDetail: (Context) -> Unit = {
        val map = mapOf(
                "id" to id,
                "type" to type,
                "anchor_goods" to isAnchorType
        )
        AppApiService.getInstance().getAnchorAddGoodsListDetail(
                map,
                object : NetObserver<BaseResponse<AnchorGoodsDetailBean>>(getApplication(), false) {
                    // The dialog uses the Context passed to getGoodsDetail, not mContext.
                    override fun disposable(d: Disposable) {
                        showDialog("请稍后...", it)
                    }

                    override fun onSuccess(entity: BaseResponse<AnchorGoodsDetailBean>?) {
                        // On success the dismiss waits 500 ms, while onError dismisses at once.
                        Handler().postDelayed({ dismiss() }, 500)
                        Log.d("商品详情信息===", GsonUtils.toJson(entity?.data))
                        goodsDetailHeadLiveData.value = entity?.data
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication(), msg ?: "")
                        dismiss()
                        // Posting null on failure lets the observer react to a failed header load.
                        goodsDetailHeadLiveData.value = null
                    }
                }
        )
    }

    /**
     * 获取商城商品详情
     */
    val getEcommerecGoods: (Context) -> Unit = {
        val map = mapOf(
                "goods_id" to id,
                "shop_type" to type
        )
        AppApiService.getInstance().getLiveEcommerecGoodsDetail(
                map,
                object : NetObserver<BaseResponse<AnchorGoodsDetailBean>>(getApplication(), false) {
                    // The dialog is shown with the Context argument of getEcommerecGoods.
                    override fun disposable(d: Disposable) {
                        showDialog("请稍后...", it)
                    }

                    override fun onSuccess(entity: BaseResponse<AnchorGoodsDetailBean>?) {
                        Handler().postDelayed({ dismiss() }, 500)
                        Log.d("商品详情信息===", GsonUtils.toJson(entity?.data))
                        goodsDetailHeadLiveData.value = entity?.data
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication(), msg ?: "")
                        // Unlike getGoodsDetail, this leaves goodsDetailHeadLiveData untouched on
                        // error.
                        dismiss()
                    }
                }
        )
    }


    /**
     * 获取拼多多 推广的 购买链接
     */
    private fun getPddUrl(goodsId: String, anchorId: String) {
        val map = mapOf(
                "goods_id" to goodsId,
                "anchor_id" to anchorId
        )
        // All three link requests post their result to goodsChainTransferLiveData, and each posts
        // an empty string on error.
        AppApiService.getInstance().getPddUrl(
                map,
                object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                    override fun disposable(d: Disposable) {
                        mContext?.let {
                            showDialog("请稍后...", it)
                        }
                    }

                    override fun onSuccess(entity: BaseResponse<Any>?) {
                        // With null data nothing is posted, though the dialog is still dismissed.
                        entity?.data?.let {
                            // Because data is typed Any, Gson parses a JSON object into a
                            // LinkedTreeMap; any other shape posts an empty string, and a missing
                            // "url" key posts the text "null".
                            goodsChainTransferLiveData.value = if (it is LinkedTreeMap<*, *>) {
                                it["url"].toString()
                            } else ""
                        }
                        // This method posts before dismissing; the Taobao and JD versions dismiss
                        // first.
                        dismiss()
                    }

                    override fun onError(code: Int, msg: String?) {
                        goodsChainTransferLiveData.value = ""
                        dismiss()
                    }
                }
        )
    }

    /**
     * 获取淘宝推广的 购买链接
     */
    private fun getTaoBaoUrl(goodsId: String, anchorId: String?) {
        // anchorId may be null here, and is then sent as a null map value.
        val map = mapOf(
                "goods_id" to goodsId,
                "anchor_id" to anchorId
        )
        AppApiService.getInstance().getAliAppUrl(
                map,
                object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                    override fun disposable(d: Disposable) {
                        mContext?.let {
                            showDialog("请稍后...", it)
                        }
                    }

                    override fun onSuccess(entity: BaseResponse<Any>?) {
                        dismiss()
                        entity?.data?.let {
                            goodsChainTransferLiveData.value = if (it is LinkedTreeMap<*, *>) {
                                // Taobao links are read from "coupon_click_url"; a missing key
                                // yields the text "null".
                                it["coupon_click_url"].toString()
                            } else ""
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        dismiss()
                        goodsChainTransferLiveData.value = ""
                    }
                }
        )
    }

    /**
     * 获取京东推广的 购买链接
     */
    private fun getJingDongUrl(jdItemUrl: String, jdCouponUrl: String?, anchorId: String?) {
        // jdCouponUrl and anchorId may be null and go into the map as null values.
        val map = mapOf(
                "item_url" to jdItemUrl,
                "coupon_url" to jdCouponUrl,
                "anchor_id" to anchorId
        )
        AppApiService.getInstance().getJingDongUrl(
                map,
                object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                    override fun disposable(d: Disposable) {
                        mContext?.let {
                            showDialog("请稍后...", it)
                        }
                    }

                    override fun onSuccess(entity: BaseResponse<Any>?) {
                        dismiss()
                        entity?.data?.let {
                            goodsChainTransferLiveData.value = if (it is LinkedTreeMap<*, *>) {
                                // JD links are read from "clickURL", and any data that is not a
                                // map gives an empty string.
                                it["clickURL"].toString()
                            } else ""
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        dismiss()
                        goodsChainTransferLiveData.value = ""
                    }
                }
        )
    }

}
