/*
 * Fetches the OAID with the HMS AdvertisingIdClient on a new background thread and caches a
 * non-empty result through DeviceUtils. A value already in the cache skips the lookup, and every
 * outcome is only logged.
 */
package com.valnovo.live.application;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.star.baselibrary.util.DeviceUtils;

/**
 * OAID 获取工具：在后台线程通过 AdvertisingIdClient 获取 OAID，
 * 获取到的 OAID 通过 DeviceUtils.setOAID 缓存。
 */
public class OaidHelper {
    private static final String TAG = "OaidHelper";

    public static void fetchOaid(Context context) {
        if (context == null) {
            return;
        }
        final Context appCtx = context.getApplicationContext();
        // 已有缓存则不重复获取
        String cached = DeviceUtils.getInsatance().getOAID(appCtx);
        if (!TextUtils.isEmpty(cached)) {
            Log.d(TAG, "oaid 已缓存: " + cached);
            return;
        }
        // fetchOaid returns at once; two calls made before the first lookup finishes each start a
        // thread, because the cache is checked before the thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appCtx);
                    String oaid = info != null ? info.getId() : null;
                    if (!TextUtils.isEmpty(oaid)) {
                        DeviceUtils.getInsatance().setOAID(appCtx, oaid);
                        Log.d(TAG, "oaid 获取成功: " + oaid);
                    } else {
                        Log.e(TAG, "oaid 获取失败: 为空(可能无 HMS Core 或用户关闭广告标识)");
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "oaid 获取失败: " + t.getMessage());
                }
            }
        }).start();
    }
}
