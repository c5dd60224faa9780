/*
 * Converts strings to numbers leniently: null, empty or unparsable input returns 0 instead of
 * throwing, and unparsable input is logged.
 */
package com.norrerio.utils;

import android.text.TextUtils;

public class NumberParser {

	/**
	 * 将字符串转换为int
	 */
	public static int parseInt(String value) {
		int s = 0;
		try {
			if (!TextUtils.isEmpty(value)) {
				// Integer.parseInt rejects decimals, so "1.5" gives 0.
				s = Integer.parseInt(value);
			}
		} catch (Exception e) {
			Logger2.e("数值转换错误");
		}
		return s;
	}

	/**
	 * 将字符串转换为double
	 */
	public static double parseDouble(String value) {
		double d = 0;
		try {
			if (!TextUtils.isEmpty(value)) {
				d = Double.parseDouble(value);
			}
		} catch (Exception e) {
			Logger2.e("数值转换错误");
		}
		return d;
	}
}
