package com.valnovo.live.utils;

import android.util.Log;

/**
 * 记录应用启动耗时
 */
public class LaunchTimer {

    private static long sTime;

    public static void startRecord() {
        sTime = System.currentTimeMillis();
    }

    /** 打印从 startRecord 起的耗时(ms) */
    public static long endRecord(String msg) {
        long cost = System.currentTimeMillis() - sTime;
        Log.i("LaunchTimer", msg + " cost " + cost);
        return cost;
    }
}
