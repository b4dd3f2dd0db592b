/*
 * Performs no OAID lookup: a null context returns silently, and any other context only produces a
 * warning in logcat.
 */
package com.valnovo.live.application;

import android.content.Context;
import android.util.Log;

/**
 * vivo OAID 占位实现。
 */
public final class VivoOaidHelper {

    private static final String TAG = "VivoOaidHelper";

    private VivoOaidHelper() {
    }

    /**
     * 占位：不执行真实获取，仅输出警告日志。
     */
    public static void fetchOaid(Context context) {
        if (context == null) {
            return;
        }
        Log.w(TAG, "vivo OAID 尚未启用：MSA 官方 SDK/证书未配置");
    }
}
