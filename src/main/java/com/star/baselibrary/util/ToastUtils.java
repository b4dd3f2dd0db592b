package com.star.baselibrary.util;

/**
 * Short and long toasts of a text; hands on to utilcode's ToastUtils.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }

    /**
     * The text is a format, filled in with args as String.format does.
     */
    public static void showLong(String format, Object... args) {
        com.blankj.utilcode.util.ToastUtils.showLong(format, args);
    }
}
