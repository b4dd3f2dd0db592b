/*
 * Converts a count of seconds into a zero-padded "HH:MM:SS" string and drops the hour field when
 * it is zero. For example, 3725 gives "01:02:05" and 125 gives "02:05".
 */
package com.valnovo.live.ui.hichat.utils;

public class Utils {
	// 格式化时间
	public static String formattedTime(long second) {
		String formatTime = null;

		long hours = second / 3600; // 转换小时
		second = second % 3600; // 剩余秒数
		long minutes = second / 60; // 转换分钟
		second = second % 60; // 剩余秒数

		// 补足两位
		if (hours < 10) {
			formatTime = "0" + hours;
		} else {
			formatTime = "" + hours;
		}

		// 补足两位
		if (minutes < 10) {
			formatTime += ":" + "0" + minutes;
		} else {
			formatTime += ":" + minutes;
		}

		// 补足两位
		if (second < 10) {
			formatTime += ":" + "0" + second;
		} else {
			formatTime += ":" + second;
		}
		// With zero hours, the first colon follows the two-digit "00", so the substring returns
		// just MM:SS.
		if (hours > 0) {
			return formatTime;
		} else {
			// 不足一小时时去掉小时部分
			return formatTime.substring(formatTime.indexOf(':') + 1);
		}
	}
}
