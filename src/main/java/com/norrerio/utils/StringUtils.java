package com.norrerio.utils;

import android.annotation.SuppressLint;

@SuppressLint("SimpleDateFormat")
public class StringUtils {

	/**
	 * 以某字符串为分隔符，将某字符串分解为字符串数组
	 * 
	 * @param str
	 *            字符串
	 * @param separator
	 *            分隔符（按正则表达式解析）
	 * @return 分解后的字符串数组
	 */
	public static String[] split(String str,String separator) {
		// The separator is a regex, so escape "." or "|"; trailing empty fields are dropped.
		return str.split(separator); // 使用字符分割
	}
}
