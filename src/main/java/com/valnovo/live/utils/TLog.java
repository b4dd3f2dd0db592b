package com.valnovo.live.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class TLog {

    public static final String LOG_TAG = "TLog";

    public static boolean DEBUG = true;

    public static void error(String log) {
        if (DEBUG) Log.e(LOG_TAG, "" + log);
    }

    public static void error(String tag, String log) {
        if (DEBUG) Log.e(tag, "" + log);
    }

    public static void log(String log) {
        if (DEBUG) Log.i(LOG_TAG, "" + log);
    }

    public static void log(String tag, String log) {
        if (DEBUG) Log.i(tag, "" + log);
    }
}
