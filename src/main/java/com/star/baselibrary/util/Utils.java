package com.star.baselibrary.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The application, the activity on top, and the main thread.
 */
public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /**
     * The activity on top, or the application when no activity is open.
     */
    public static Context getTopActivityOrApp() {
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top != null ? top : getApp();
    }

    public static void runOnUiThread(Runnable runnable) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable);
    }
}
