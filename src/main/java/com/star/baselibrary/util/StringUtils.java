package com.star.baselibrary.util;

/**
 * Empty checks and string resources of the application.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String getString(int id) {
        return com.blankj.utilcode.util.StringUtils.getString(id);
    }
}
