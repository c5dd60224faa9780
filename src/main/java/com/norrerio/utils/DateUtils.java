/*
 * Formats millisecond timestamps as date-time text and turns a duration into days, hours, minutes
 * and seconds.
 */
package com.norrerio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的显示格式
 */
public class DateUtils {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 当前时间，如 2015-06-01 12:30:00（下拉刷新的“最后更新”） */
	public static String getCurrentTimeInString() {
		return getTime(System.currentTimeMillis());
	}

	/** 毫秒时间戳格式化为 yyyy-MM-dd HH:mm:ss */
	public static String getTime(long timeInMillis) {
		// Each call creates a new SimpleDateFormat, so no format instance is shared between
		// threads.
		return getTime(timeInMillis, new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA));
	}

	public static String getTime(long timeInMillis, SimpleDateFormat format) {
		return format.format(new Date(timeInMillis));
	}

	/** 剩余时间，如 2天3小时4分5秒 */
	public static String formatDuring(long millis) {
		if (millis < 0)
			millis = 0;
		// Each unit is taken from the whole millisecond count and reduced modulo the next larger
		// unit. For example, 93784000 ms gives 1天2小时3分4秒, and negative input prints all zeros.
		long days = millis / (1000 * 60 * 60 * 24);
		long hours = millis / (1000 * 60 * 60) % 24;
		long minutes = millis / (1000 * 60) % 60;
		long seconds = millis / 1000 % 60;
		return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
	}
}
