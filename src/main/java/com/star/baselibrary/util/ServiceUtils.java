package com.star.baselibrary.util;

/**
 * Whether a service of the app runs.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean isServiceRunning(String className) {
        return com.blankj.utilcode.util.ServiceUtils.isServiceRunning(className);
    }
}
