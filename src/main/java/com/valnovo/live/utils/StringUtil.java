/*
 * Provides small string helpers: a trim that repeatedly strips a given element from both ends, and
 * a null-or-empty check that delegates to TextUtils.
 */
package com.valnovo.live.utils;

import android.text.TextUtils;

public class StringUtil {
    /**
     * 去除指定的字符算法
     *
     * @param target  源字符串
     * @param element 需要去除的字符
     * @return 去除首尾指定字符后的字符串
     */
    public static String trimFirstAndLastChar(String target, String element) {
        boolean beginIndexFlag = true;
        boolean endIndexFlag = true;
        do {
            // Each pass drops one leading character if the string starts with element, and one
            // trailing character if it ends with it. For example, target "//a/b//" with element
            // "/" becomes "/a/b/" and then "a/b".
            int beginIndex = target.indexOf(element) == 0 ? 1 : 0;
            int endIndex = target.lastIndexOf(element) + 1 == target.length() ? target.lastIndexOf(element) : target.length();
            // For example, target "/" gives beginIndex 1 and endIndex 0, which would be an invalid
            // substring, so "" is returned.
            if (endIndex < beginIndex) {
                // 已没有可保留的字符
                return "";
            }
            target = target.substring(beginIndex, endIndex);
            beginIndexFlag = (target.indexOf(element) == 0);
            endIndexFlag = (target.lastIndexOf(element) + 1 == target.length());
        } while (beginIndexFlag || endIndexFlag);
        return target;
    }

    public static boolean isEmpty(String content) {
        // Returns true for both null and a zero-length string.
        return TextUtils.isEmpty(content);
    }
}
