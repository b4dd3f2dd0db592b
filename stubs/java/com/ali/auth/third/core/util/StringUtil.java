// Stand-in for the Alibaba auth SDK's StringUtil: the one helper the app uses.
package com.ali.auth.third.core.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
