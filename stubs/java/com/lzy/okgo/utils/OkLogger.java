// Stand-in for OkGo / OkServer (not served): the members this app calls, over okhttp.
package com.lzy.okgo.utils;

import android.util.Log;

public final class OkLogger {
    private static final String TAG = "OkGo";

    private OkLogger() {
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
