/*
 * Throttles clicks app-wide through one shared static timestamp.
 */
package com.valnovo.live.utils;

/**
 * 连续点击时间间隔校验工具
 *
 */
public class RepeatClickUtil {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // True means accepted: the first call returns true, and a call 1000 ms later returns
        // false.
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
