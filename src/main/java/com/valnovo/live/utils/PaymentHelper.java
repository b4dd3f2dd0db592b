/*
 * Drives an in-app recharge from order creation to the payment app. initPay or initCustomPay
 * creates a recharge order on the server, and on success payOrder requests payment parameters for
 * the chosen method. The Alipay path runs the SDK's payV2 on a worker thread and hands its result
 * to mHandler, while the WeChat path builds a PayReq and sends it to the WeChat app. Every network
 * subscription joins one CompositeDisposable, which onDestroy disposes.
 */
package com.valnovo.live.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.AliPayResponse;
import com.valnovo.live.entity.response.MyBeanResponse;
import com.valnovo.live.entity.response.PaymentOrderNoResponse;
import com.valnovo.live.entity.response.WxPayResponse;
import com.valnovo.live.event.PayResultEvent;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentHelper {
    /**
     * Context for the network observers, toasts, the Alipay PayTask and the WeChat API.
     */
    private Activity activity;


    public PaymentHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set by either init call and read only when the order response reaches payOrder: 1 selects
     * Alipay, any other value WeChat. A second init call before the first order returns changes
     * the method used for both.
     */
    private int paymode = 0;

    /**
     * Creates an order for a preset item id. On success the returned order number and type go
     * straight to payOrder.
     */
    public void initPay(String id, int paytype) {
        paymode = paytype;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().rechargeCreate(map, new NetObserver<BaseResponse<PaymentOrderNoResponse>>(activity, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registering each subscription lets onDestroy cancel a request still in flight.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<PaymentOrderNoResponse> entity) {
                PaymentOrderNoResponse data = entity.getData();
                String order_no = data.getOrder_no();
                String order_type = data.getOrder_type();
                payOrder(order_no, order_type);
            }

            @Override
            public void onError(int code, String msg) {
                // The server's code and message are dropped; the user sees only a generic
                // order-creation failure.
                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.failed_recharge_order));
            }
        });
    }

    /**
     * Same flow as initPay, but for a typed amount: id is fixed to "0" and the raw text is sent as
     * price without parsing or checks here.
     */
    public void initCustomPay(String text, int paytype) {
        paymode = paytype;
        Map<String, Object> map = new HashMap<>();
        map.put("id", "0");
        map.put("price", text);
        AppApiService.getInstance().rechargeCreate(map, new NetObserver<BaseResponse<PaymentOrderNoResponse>>(activity, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<PaymentOrderNoResponse> entity) {
                PaymentOrderNoResponse data = entity.getData();
                String order_no = data.getOrder_no();
                String order_type = data.getOrder_type();
                payOrder(order_no, order_type);
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.failed_recharge_order));

            }
        });
    }

    /***
     * 订单支付
     */
    private void payOrder(String order_no, String order_type) {
        // Both branches send the same order number and type. They differ only in pay_method, in
        // the endpoint called and in the response type.
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("order_type", order_type);
        if (paymode == 1) {/// 支付宝=1 微信=0
            map.put("pay_method", "alipay_app");
            AppApiService.getInstance().unifiedorderAli(map, new NetObserver<BaseResponse<AliPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<AliPayResponse> entity) {
                    AliPayResponse data = entity.getData();
                    String third_data = data.getThird_data();
                    // third_data is handed to the Alipay SDK as the order string; the outcome
                    // arrives later through mHandler, not here.
                    payV2(third_data);
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(activity, "支付宝" + StringUtils.getString(R.string.pay_failed));
                }
            });
        } else {
            map.put("pay_method", "wxpay_app");
            AppApiService.getInstance().unifiedorderWx(map, new NetObserver<BaseResponse<WxPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<WxPayResponse> entity) {
                    WxPayResponse.ThirdDataBean third_data = entity.getData().getThird_data();
                    String appId = third_data.getAppid();
                    // The app id is stored as the application property "appid" before the install
                    // check, so it is set even when payment stops there.
                    MyApplication.getInstance().setProperty("appid", appId);
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, appId, true);
                    iwxapi.registerApp(appId);
                    // When WeChat is missing the user gets a toast, no request is sent and no
                    // result event is posted.
                    if (!iwxapi.isWXAppInstalled()) {
                        MyToast.INSTANCE.show(activity, "你没有安装微信");
                        return;
                    }
                    // Each PayReq field is copied from the server's third_data; packageValue comes
                    // from getPackageX. The return of sendReq is ignored, and no code in this
                    // class receives the WeChat payment result.
                    PayReq req = new PayReq();
                    req.appId = appId;
                    req.partnerId = third_data.getPartnerid();
                    req.prepayId = third_data.getPrepayid();
                    req.nonceStr = third_data.getNoncestr();
                    req.timeStamp = third_data.getTimestamp();
                    req.packageValue = third_data.getPackageX();
                    req.sign = third_data.getSign();
                    iwxapi.sendReq(req);
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(activity, "微信" + StringUtils.getString(R.string.pay_failed));
                }
            });
        }
    }


    private static final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the helper, so the
     * payment thread's result is handled there, where the toasts and follow-up requests run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2; only its resultStatus entry is
                    // read.
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String resultStatus = map.get("resultStatus");
                    // Status "9000" counts as success: a toast is shown and rechargeIndex is asked
                    // for the updated balance with update_bean set to "1".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.pay_success));
                        Map<String, Object> bean_map = new HashMap<>();
                        bean_map.put("update_bean", "1");
                        AppApiService.getInstance().rechargeIndex(bean_map, new NetObserver<BaseResponse<MyBeanResponse>>(activity, false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<MyBeanResponse> entity) {
                                MyBeanResponse data = entity.getData();
                                String bean = data.getBean();
                                // The new bean value is broadcast as a PayResultEvent so
                                // subscribers can refresh the balance they show.
                                EventBus.getDefault().post(new PayResultEvent(bean));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.wdbgd) + StringUtils.getString(R.string.request_error));
                            }
                        });
                        // Posted right after the balance request starts, so subscribers hear of
                        // success even if that refresh later fails.
                        EventBus.getDefault().post(new MessageEvent("chortcutCallback", "success"));
                    } else {
                        // Other statuses: "8000" shows a pending-confirmation message, "6001" a
                        // cancelled one, and anything else, including a missing status, a generic
                        // failure. Each of these posts an error MessageEvent.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.result_in_confirmation));
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.payment_canceled));
                        } else {
                            MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.pay_failed));
                        }
                        EventBus.getDefault().post(new MessageEvent("chortcutCallback", "error"));
                    }

                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the user leaves the payment screen, so it runs on a new thread,
     * and its result map is passed back to mHandler in a Message tagged SDK_PAY_FLAG.
     */
    public void payV2(final String thirdData) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(thirdData, true);
                Log.i("zjp", "result=" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created by the first added subscription and set back to null on cancel, so a request made
     * after onDestroy starts a new container.
     */
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (this.mDisposables == null) {
            this.mDisposables = new CompositeDisposable();
        }
        this.mDisposables.add(disposable);
    }

    /**
     * dispose cancels every held subscription. Dropping the reference afterwards lets a later call
     * to addCompositeDisposable start afresh.
     */
    protected void cancelCompositeDisposable() {
        if (this.mDisposables != null) {
            this.mDisposables.dispose();
            this.mDisposables.clear();
            this.mDisposables = null;
        }
    }

    /**
     * Cancels pending network requests only. It does not stop a running Alipay thread or remove
     * messages already queued for mHandler.
     */
    public void onDestroy() {
        cancelCompositeDisposable();
    }
}
