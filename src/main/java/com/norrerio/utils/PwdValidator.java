/*
 * Checks user input against precompiled regular expressions, with every check returning false for
 * null. Also normalizes phone numbers taken from the address book.
 */
package com.norrerio.utils;

import java.util.regex.Pattern;

/**
 * 输入校验：密码、手机号、邮箱、姓名、金额
 */
public class PwdValidator {

	/** 6-16 位，至少含一个字母和一个数字（空格由调用方另行提示） */
	private static final Pattern PWD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{6,16}$");
	/** 11 位手机号，号段 13-19 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 1 开头的 11 位数字 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** 中文姓名，可含间隔号“·” */
	private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
	/** 正数金额，最多两位小数 */
	private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

	/** 登录密码：6-16 位字母和数字的组合 */
	public static boolean validateLoginPwd(String pwd) {
		return pwd != null && PWD.matcher(pwd).matches();
	}

	/** 交易密码：6-16 位字母和数字的组合 */
	public static boolean validatePaymenPwd(String pwd) {
		return pwd != null && PWD.matcher(pwd).matches();
	}

	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean validatePhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean validateEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean validateRealName(String name) {
		return name != null && REAL_NAME.matcher(name.trim()).matches();
	}

	/** 金额：大于 0，最多两位小数 */
	public static boolean validateEditParams(String amount) {
		// The regex also accepts 0 and 0.00, which the > 0 check rejects. parseDouble cannot throw
		// once the regex has matched.
		return amount != null && AMOUNT.matcher(amount).matches() && Double.parseDouble(amount) > 0;
	}

	public static boolean matches(String regex, String input) {
		// Compiles the regex on every call and requires the whole input to match.
		return input != null && Pattern.matches(regex, input);
	}

	/** 通讯录中的号码去掉空格、横线和 +86/86 前缀 */
	public static String formatPhoneNum(String phone) {
		if (phone == null)
			return "";
		String num = phone.replaceAll("[\\s-]", "");
		// A bare 86 is stripped only from 13-character numbers, so an 11-digit number starting
		// with 86 stays as it is. For example, +86 139-1234-5678 becomes 13912345678.
		if (num.startsWith("+86"))
			num = num.substring(3);
		else if (num.startsWith("86") && num.length() == 13)
			num = num.substring(2);
		return num;
	}
}
