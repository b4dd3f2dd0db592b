package com.star.baselibrary.util;

/**
 * Tagged logging; hands on to utilcode's LogUtils.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void wTag(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.wTag(tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, contents);
    }

    public static void json(String tag, Object content) {
        com.blankj.utilcode.util.LogUtils.json(tag, content);
    }
}
