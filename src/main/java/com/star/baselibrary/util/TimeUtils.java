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

    /**
     * A remaining time in a pattern of judgmentTime: dd is whole days, HH the hours left over, mm and
     * ss the minutes and seconds, so one hour in "dd天 HH:mm:ss" is "00天 01:00:00".
     */
    public static String duration2String(long millis, String pattern) {
        return pattern.replace("dd", String.format("%02d", millis / DAY)).replace("HH", String.format("%02d", millis / HOUR % 24))
                .replace("mm", String.format("%02d", millis / 60000 % 60)).replace("ss", String.format("%02d", millis / 1000 % 60));
    }
}
