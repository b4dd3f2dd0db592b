package com.star.baselibrary.util;

/**
 * Calls a class by its name; hands on to utilcode's ReflectUtils.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static com.blankj.utilcode.util.ReflectUtils reflect(String className) {
        return com.blankj.utilcode.util.ReflectUtils.reflect(className);
    }
}
