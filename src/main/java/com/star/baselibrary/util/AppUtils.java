package com.star.baselibrary.util;

import java.io.File;

/**
 * Whether the app is in front, and installing a downloaded package.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppForeground() {
        return com.blankj.utilcode.util.AppUtils.isAppForeground();
    }

    public static void installApp(File file) {
        com.blankj.utilcode.util.AppUtils.installApp(file);
    }
}
