/*
 * Drives a two-step payment and two status queries against the app API. getPayData first fetches
 * the order, then hands it to pay, which requests a signed order from Alipay or WeChat according
 * to payType. The Alipay result is published through mAliPayLiveData, while the WeChat result is
 * handed straight to WXPayUtils. getStats and getShopType publish their results through their own
 * LiveData fields, and getStats also writes the shop id onto the application singleton.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.AliPayResponse
import com.valnovo.live.entity.response.WxPayResponse
import com.valnovo.live.pay.WXPayUtils
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.ApplyStoreBean
import com.valnovo.live.ui.live.entity.PayOrderDataBean
import com.valnovo.live.ui.live.entity.ResultBean
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

class AuditPaymentViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives the Alipay third_data string from the unified order; null is posted when the
     * response or its data lacks it.
     */
    val mAliPayLiveData by lazy { MutableLiveData<String>() }
    /**
     * Holds the shop value and message from the application status query.
     */
    val mLiveDataStats by lazy { MutableLiveData<ResultBean>() }
    /**
     * Holds a map with keys stats and msg on success, or null when the check fails, so observers
     * can tell failure apart from an empty result.
     */
    val userShopTypeData by lazy { MutableLiveData<Map<String, String?>?>() }
    /**
     * 开始支付,首先获取下单信息
     */
    fun getPayData(payType: String,context: Context) {
        // The waiting dialog is shown in disposable and dismissed in both onSuccess and onError,
        // so it closes whichever way the request ends.
        AppApiService.getInstance().getPayInformation(object :
            NetObserver<BaseResponse<PayOrderDataBean>>(
                getApplication(), false
            ) {
            override fun disposable(d: Disposable?) {
                showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),context)
            }

            override fun onSuccess(mData: BaseResponse<PayOrderDataBean>) {
                Log.d("支付信息===", GsonUtils.toJson(mData.data))
                dismiss()
                // Only non-null order data moves on to pay; a successful response with no data
                // shows the order creation failed toast instead.
                if (mData.data != null) {
                    pay(mData.data!!, payType,context)
                } else {
                    MyToast.show(
                        getApplication(),
                        StringUtils.getString(R.string.order_creation_failed)
                    )
                }
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                MyToast.show(getApplication(), errorMessage?:"")
                dismiss()
            }

        })
    }

    private fun pay(mData: PayOrderDataBean, payType: String,context: Context) {
        // order_no and order_type come from the fetched order, while pay_method is the caller's
        // payType passed through unchanged.
        var map = mapOf(
            "order_no" to mData.order_no,
            "order_type" to mData.order_type,
            "pay_method" to payType
        )
        // Exact string match: only "alipay_app" takes this branch, and any other value, including
        // an empty one, goes to WeChat; for example "wx_app" leads to unifiedorderWx.
        if ("alipay_app" == payType) {
            AppApiService.getInstance().unifiedorderAli(map, object :
                NetObserver<BaseResponse<AliPayResponse>>(
                    getApplication(), false
                ) {
                override fun disposable(d: Disposable) {
                    showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),context)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    MyToast.show(getApplication(), errorMessage)
                    dismiss()
                }

                override fun onSuccess(entity: BaseResponse<AliPayResponse>?) {
                    // Set before the dialog is dismissed, so observers may receive the payment
                    // string while the dialog is still closing.
                    mAliPayLiveData.value = entity?.data?.third_data
                    dismiss()
                }

            })
        } else { //微信支付
            AppApiService.getInstance().unifiedorderWx(map, object :
                NetObserver<BaseResponse<WxPayResponse>>(
                    getApplication(), false
                ) {
                override fun disposable(d: Disposable) {
                    showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),context)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    MyToast.show(getApplication(), errorMessage)
                    dismiss()
                }

                override fun onSuccess(entity: BaseResponse<WxPayResponse>?) {
                    // Each WeChat field is copied from third_data as the server sent it, with the
                    // sign passed through rather than computed here, and the app ID is given again
                    // to toWXPayNotSign.
                    WXPayUtils.WXPayBuilder()
                        .setAppId(entity?.data?.third_data?.appid)
                        .setNonceStr(entity?.data?.third_data?.noncestr)
                        .setPackageValue(entity?.data?.third_data?.packageX)
                        .setPartnerId(entity?.data?.third_data?.partnerid)
                        .setPrepayId(entity?.data?.third_data?.prepayid)
                        .setSign(entity?.data?.third_data?.sign)
                        .setTimeStamp(entity?.data?.third_data?.timestamp)
                        .build().toWXPayNotSign(
                            getApplication(),
                            entity?.data?.third_data?.appid
                        )
                    // The dialog is dismissed only after the WeChat request has been built and
                    // started.
                    dismiss()
                }

            })
        }
    }

    /**
     * Runs silently with no dialog, because disposable does nothing; errors surface only as a
     * toast.
     */
    fun getStats() {
        AppApiService.getInstance().getApplyStats(object :
            NetObserver<BaseResponse<ApplyStoreBean>>(
                getApplication(), false
            ) {
            override fun disposable(d: Disposable?) {

            }

            override fun onSuccess(mData: BaseResponse<ApplyStoreBean>?) {
                val result = ResultBean()
                result.shop = mData?.data?.taoke_shop
                result.msg = mData?.msg
                mLiveDataStats.value = result
                // Stores the shop id on the application singleton for use elsewhere, falling back
                // to 0 when the response, its data or shop_id is missing.
                MyApplication.getInstance().shopId = mData?.data?.shop_id?:0
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                MyToast.show(getApplication(), errorMessage?:"")
            }

        })
    }

    fun getShopType() {
        AppApiService.getInstance().applyH5Check(object : NetObserver<BaseResponse<String>>(
            getApplication(), false
        ) {
            override fun disposable(d: Disposable?) {

            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                MyToast.show(context, errorMessage)
                // Posting null lets observers leave a waiting state even when the request fails.
                userShopTypeData.value = null
            }

            override fun onSuccess(mData: BaseResponse<String>?) {
                // The response data goes under "stats" and its message field under "msg", unlike
                // getStats, which reads msg from the response.
                val map= mapOf<String,String?>(
                        "stats" to mData?.data,
                        "msg" to mData?.message
                )
                userShopTypeData.value = map
            }

        })
    }
}
