package com.valnovo.live.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays a server-signed Alipay order string. The Alipay flow runs off the main thread; the result
 * is shown as a toast, and a payment that went through posts the "noblePaySuccess" message.
 */
public class MyALipayUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MyALipayUtils(ALiPayBuilder builder) {
    }

    /** Opens Alipay for orderInfo (the signed order string from the server). */
    public void toALiPay(final Activity activity, final String orderInfo) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return;
        }
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            final AliPayResult payResult = new AliPayResult(result);
            mainHandler.post(() -> onResult(activity, payResult));
        }, "ALiPay").start();
    }

    private void onResult(Activity activity, AliPayResult payResult) {
        switch (payResult.getResultStatus()) {
            case "9000":
                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.pay_success));
                EventBus.getDefault().post(new MessageEvent("noblePaySuccess", "success"));
                break;
            case "8000":
                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.result_in_confirmation));
                break;
            case "6001":
                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.payment_canceled));
                break;
            default:
                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.pay_failed));
                break;
        }
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils(this);
        }
    }
}
