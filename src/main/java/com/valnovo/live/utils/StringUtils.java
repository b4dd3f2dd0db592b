package com.valnovo.live.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 字符串的空值处理与数字转换
 */
public class StringUtils {

    private static StringUtils stringUtils;

    public static StringUtils getInsatance() {
        if (stringUtils == null) {
            stringUtils = new StringUtils();
        }
        return stringUtils;
    }

    /**
     * 秒数转成 分:秒，如 125 得到 02:05
     */
    public static String getTime(int second) {
        if (second < 0) {
            second = 0;
        }
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }

    /** null 与 "null" 都算空 */
    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /** null 转成空串 */
    public String getNullProcessing(String str) {
        return isEmpty(str) ? "" : str;
    }

    public int toInt(String str) {
        return toInt(str, 0);
    }

    public int toInt(String str, int def) {
        if (isEmpty(str)) {
            return def;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return def;
            }
        }
    }

    public long toLong(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public float toFloat(String str, float def) {
        if (isEmpty(str)) {
            return def;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * 手机号中间四位隐藏，如 13812345678 得到 138****5678
     */
    public String phoneFormation(String phone) {
        if (isEmpty(phone) || phone.length() < 8) {
            return getNullProcessing(phone);
        }
        int end = phone.length() - 4;
        int start = end - 4;
        return phone.substring(0, start) + "****" + phone.substring(end);
    }
}
