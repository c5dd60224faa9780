/*
 * Formats money amounts and rates as text with HALF_UP rounding and US symbols, so the decimal
 * separator is always a dot whatever the device locale. Also inserts thousands separators into
 * numeric strings.
 */
package com.norrerio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额、利率的显示格式
 */
public class MoneyUtils {

	/** 两位小数，无千分位，如 1234.50 */
	public static final DecimalFormat MoneyFormat = decimal("0.00");
	/**
	 * All five aliases refer to the same instance as MoneyFormat.
	 */
	public static final DecimalFormat moneyFormat = MoneyFormat;
	public static final DecimalFormat MONEY_FORMAT = MoneyFormat;
	public static final DecimalFormat amountFormat = MoneyFormat;
	public static final DecimalFormat decimalFormat = MoneyFormat;
	public static final DecimalFormat rateFormat = MoneyFormat;

	private static DecimalFormat decimal(String pattern) {
		DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format;
	}

	/** 两位小数 */
	public static String format(double value) {
		return decimal("0.00").format(value);
	}

	/** 两位小数 */
	public static String format2(double value) {
		return decimal("0.00").format(value);
	}

	/** 去掉末尾的 0，整数不带小数点，如 5000、12.5 */
	public static String formatShow(double value) {
		return decimal("0.##").format(value);
	}

	/** 利率，如 0.5% */
	public static String formatRate(double rate) {
		return decimal("0.##").format(rate) + "%";
	}

	/** 不带小数的利率，如 2% */
	public static String formatRateNoPoint(double rate) {
		// HALF_UP rounds 2.5 up to 3%.
		return decimal("0").format(rate) + "%";
	}

	/** 数字文本格式化为两位小数，不是数字时为 0.00 */
	public static String getString(String value) {
		return format(NumberParser.parseDouble(value));
	}

	/** 四舍五入到分 */
	public static double round(double value) {
		// BigDecimal.valueOf goes through the double's shortest decimal text, so 1.005 rounds to
		// 1.01 rather than down.
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** 整数部分加千分位：1234567.89 -> 1,234,567.89 */
	public static String addComma(String value) {
		if (value == null)
			return "";
		// Only a leading minus is split off; the fraction part is copied unchanged.
		String sign = value.startsWith("-") ? "-" : "";
		String digits = sign.isEmpty() ? value : value.substring(1);
		int point = digits.indexOf('.');
		String intPart = point < 0 ? digits : digits.substring(0, point);
		StringBuilder sb = new StringBuilder(intPart);
		// Commas go in every three digits from the right. For 1234567, i is 4 and then 1, giving
		// 1234,567 and then 1,234,567; so -1234567.89 becomes -1,234,567.89.
		for (int i = intPart.length() - 3; i > 0; i -= 3) {
			sb.insert(i, ',');
		}
		return sign + sb + (point < 0 ? "" : digits.substring(point));
	}
}
