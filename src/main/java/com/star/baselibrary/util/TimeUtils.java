package com.star.baselibrary.util;

/**
 * Millisecond times as text.
 */
public final class TimeUtils {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static String millis2String(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }

    /**
     * The pattern that shows a remaining time: with days from one day on, with hours from one
     * hour on, else minutes and seconds. withUnit writes 天/时/分/秒 instead of colons.
     */
    public static String judgmentTime(long millis, boolean withUnit) {
        if (millis >= DAY) {
            return withUnit ? "dd天HH时mm分ss秒" : "dd天 HH:mm:ss";
        }
        if (millis >= HOUR) {
            return withUnit ? "HH时mm分ss秒" : "HH:mm:ss";
        }
        return withUnit ? "mm分ss秒" : "mm:ss";
    }
}
