/*
 * Looks up the device OAID through the MSA SDK and stores it in the DeviceUtils cache, doing
 * nothing when a cached value already exists. fetchOaid loads the PEM certificate from assets once
 * per process, sets a global timeout, then calls InitSdk. The identifier arrives later in the
 * IIdentifierListener callback, while InitSdk's synchronous return code only chooses a log
 * message. No exception thrown during these steps leaves fetchOaid.
 */
package com.valnovo.live.application;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.star.baselibrary.util.DeviceUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 通过 MSA SDK 获取 OAID：
 *   1) InitCert() 初始化 MSA 证书；
 *   2) InitSdk() 触发查询（结果经 IIdentifierListener 回调）；
 *   3) supplier.getOAID() 取出 oaid 写入 DeviceUtils 缓存。
 *
 * 证书：assets/com.valnovo.live.cert.pem，运行时读取并通过 InitCert(context, pem) 注入。
 */
public final class MsaOaidHelper {

    private static final String TAG = "MsaOaidHelper";
    private static final String ASSET_CERT_NAME = "com.valnovo.live.cert.pem";

    /**
     * Becomes true only when InitCert returns true, so a failed attempt is retried on the next
     * fetchOaid call; volatile makes the write visible to callers on other threads.
     */
    private static volatile boolean sCertInited = false;

    private MsaOaidHelper() {
    }

    /**
     * 获取 OAID；如已有缓存 OAID，直接 return。
     */
    public static void fetchOaid(final Context context) {
        if (context == null) {
            return;
        }
        // The listener captures only this application context, so an Activity passed in is not
        // held by the asynchronous callback.
        final Context appCtx = context.getApplicationContext();
        String cached = DeviceUtils.getInsatance().getOAID(appCtx);
        if (!TextUtils.isEmpty(cached)) {
            Log.d(TAG, "oaid 已缓存: " + cached);
            return;
        }

        try {
            // 1) 初始化证书（只需一次）
            if (!sCertInited) {
                String cert = loadPemFromAsset(appCtx, ASSET_CERT_NAME);
                // loadPemFromAsset returns an empty string on any read failure, so a missing or
                // empty asset stops here before any SDK call.
                if (TextUtils.isEmpty(cert)) {
                    report(appCtx, "证书读取失败(assets 缺少 " + ASSET_CERT_NAME + ")");
                    return;
                }
                try {
                    sCertInited = MdidSdkHelper.InitCert(appCtx, cert);
                } catch (Error err) {
                    Log.e(TAG, "InitCert 异常: " + err.getMessage());
                }
                // A failed certificate setup is only reported; control still continues to
                // setGlobalTimeout and InitSdk.
                if (!sCertInited) {
                    report(appCtx, "证书初始化失败(证书与包名/有效期不匹配)");
                }
            }

            // 2) 设置全局超时
            try {
                MdidSdkHelper.setGlobalTimeout(5000L);
            } catch (Error err) {
                Log.e(TAG, "setGlobalTimeout 异常: " + err.getMessage());
            }

            // 3) 触发查询，结果经回调返回
            int code;
            try {
                code = MdidSdkHelper.InitSdk(appCtx, true, true, false, false, new IIdentifierListener() {
                    @Override
                    public void onSupport(IdSupplier supplier) {
                        // A null supplier and an unsupported one are handled alike: nothing is
                        // cached, so the next fetchOaid call queries again.
                        if (supplier == null || !supplier.isSupported()) {
                            report(appCtx, "OAID 集成成功，但当前设备不支持获取(isSupported=false)");
                            return;
                        }
                        String oaid = supplier.getOAID();
                        if (!TextUtils.isEmpty(oaid)) {
                            DeviceUtils.getInsatance().setOAID(appCtx, oaid);
                            report(appCtx, "OAID 获取成功: " + oaid);
                        } else {
                            report(appCtx, "OAID 集成成功，但取到空值(可能用户关闭了广告标识)");
                        }
                    }
                });
            } catch (Error err) {
                Log.e(TAG, "InitSdk 异常: " + err.getMessage());
                // With no return code there is nothing to branch on, so the method exits after
                // logging.
                return;
            }

            // No branch writes the cache: the two cases that log a wait for onSupport leave the
            // result to the listener, and the others only report.
            switch (code) {
                case 1008610:
                    Log.i("OAID_CHECK", "MSA 初始化成功，同步返回，等待 onSupport…");
                    break;
                case 1008612:
                    report(appCtx, "设备不支持 OAID(code=" + code + ")");
                    break;
                case 1008613:
                    report(appCtx, "加载配置文件出错(code=" + code + ")");
                    break;
                case 1008611:
                    report(appCtx, "厂商不支持(code=" + code + ")");
                    break;
                case 1008614:
                    Log.i("OAID_CHECK", "MSA 初始化成功，异步获取中，等待 onSupport 回调…");
                    break;
                case 1008615:
                    report(appCtx, "SDK 调用出错(code=" + code + ")");
                    break;
                case 1008616:
                    report(appCtx, "证书未初始化或无效(code=" + code + ")");
                    break;
                default:
                    Log.w("OAID_CHECK", "InitSdk 返回未知 code: " + code);
                    break;
            }
        } catch (Throwable e) {
            Log.e(TAG, "OAID 获取整体异常: " + e.getMessage());
        }
    }

    /**
     * 统一日志输出（仅写入 logcat）。
     */
    private static void report(final Context context, final String msg) {
        Log.i("OAID_CHECK", msg);
    }

    /**
     * Reads the whole asset as text and ends every line with '\n', so a two-line file becomes
     * "A\nB\n"; any failure yields an empty string.
     */
    private static String loadPemFromAsset(Context context, String assetName) {
        BufferedReader reader = null;
        try {
            InputStream is = context.getAssets().open(assetName);
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (Throwable t) {
            Log.e(TAG, "loadPemFromAsset 失败: " + t.getMessage());
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
