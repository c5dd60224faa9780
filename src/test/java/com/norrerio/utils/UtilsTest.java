/*
 * Plain unit tests run under a bare Application. They cover parsing the account answer into
 * UserInfo, an encrypt and decrypt round trip, money and date formatting, and PwdValidator's
 * checks on passwords, phone numbers, amounts and real names.
 */
package com.norrerio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

	/** /user/v1/userAccountInfo 的 data，如平台返回的那样（金额带千分位的文本） */
	@Test
	public void parsesAccountInfoAnswer() {
		// The amounts come as text with thousands separators, while unpaidPrincipal is a number.
		// The flags mix "yes"/"no" text with JSON booleans.
		JSONObject data = JSON.parseObject("{\"ivrCount\":2,\"points\":120,"
				+ "\"accountInfo\":{\"currentDate\":\"2015-06-01\",\"isDealPwdEmpty\":true,\"unpaidPrincipal\":100.5,"
				+ "\"totalProfit\":\"12.30\",\"total\":\"1,234.50\",\"available\":\"1,000.00\",\"locked\":\"234.50\","
				+ "\"totalLoanAmount\":\"0\",\"totalInvest\":\"200.00\",\"level\":\"A\"},"
				+ "\"currUser\":{\"userId\":7,\"loginName\":\"13800000007\",\"emailVerified\":\"yes\",\"mobileVerified\":\"no\","
				+ "\"isBindCard\":true,\"headImg\":\"/head/7.jpg\",\"isBlackList\":\"yes\",\"isLocked\":\"no\"}}");
		UserInfo info = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
		assertEquals(7, info.getId());
		assertEquals("13800000007", info.getLoginName());
		// "1,234.50" must be parsed as 1234.5, which shows the separators are removed.
		assertEquals(1234.5, info.getTotal(), 0.001);
		assertEquals(1000.0, info.getAvailable(), 0.001);
		assertTrue(info.isDealPwdEmpty());
		assertTrue(info.isEmailVerified());
		assertFalse(info.isMobileVerified());
		assertTrue(info.isBlackList());
		assertFalse(info.isLocked());
		assertEquals("/head/7.jpg", info.getAvatarUrl());
		assertEquals(120, info.getPoints());
		// The input has no experience detail, yet expBalance must read "0.00".
		assertEquals("0.00", info.getExperDetail().getExpBalance());
	}

	@Test
	public void decryptUndoesEncrypt() {
		String key = "REPLACE_WITH_KEY";
		String secret = "abc123密码";
		String encrypted = CryptoUtils.encrypt(secret, key);
		// The ciphertext must differ from the secret, and decrypting with another key must not
		// give the secret back.
		assertNotEquals(secret, encrypted);
		assertEquals(secret, CryptoUtils.decrypt(key, encrypted));
		assertNotEquals(secret, CryptoUtils.decrypt("YOUR_16_CHAR_KEY", encrypted));
	}

	@Test
	public void formatsMoneyAndDates() {
		// 1234567.891 is formatted, then commas are inserted, giving "1,234,567.89" with two
		// decimals.
		assertEquals("1,234,567.89", MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(1234567.891)));
		// formatShow drops the fraction of a whole number (5000.0 gives "5000") but keeps 12.5 as
		// "12.5".
		assertEquals("5000", MoneyUtils.formatShow(5000.0));
		assertEquals("12.5", MoneyUtils.formatShow(12.5));
		assertEquals("12.00", MoneyUtils.getString("12"));
		// The delta is 0, so 2.345 must round to exactly 2.35.
		assertEquals(2.35, MoneyUtils.round(2.345), 0);
		assertEquals("2%", MoneyUtils.formatRateNoPoint(2.0));

		// GregorianCalendar months start at 0, so 5 is June, and the time is 09:05:03.
		long time = new GregorianCalendar(2015, 5, 1, 9, 5, 3).getTimeInMillis();
		assertEquals("2015-06-01 09:05:03", DateUtils.getTime(time));
		assertEquals("2015.06.01", DateUtils.getTime(time, new SimpleDateFormat("yyyy.MM.dd")));
		// ((24+1)×60+1)×60×1000 = 90,060,000 ms, which is 25 h 1 min. Adding 1000 ms gives
		// "1天1小时1分1秒".
		assertEquals("1天1小时1分1秒", DateUtils.formatDuring(((24 + 1) * 60 + 1) * 60 * 1000L + 1000));
	}

	@Test
	public void validatesPasswordsPhonesAndAmounts() {
		assertTrue(PwdValidator.validateLoginPwd("abc123"));
		// Sixteen characters with letters and digits are accepted, so the 16-character limit is
		// inclusive.
		assertTrue(PwdValidator.validatePaymenPwd("Abcdefgh12345678"));
		assertFalse(PwdValidator.validatePaymenPwd("123456")); // 只有数字
		assertFalse(PwdValidator.validatePaymenPwd("abcdef")); // 只有字母
		assertFalse(PwdValidator.validateLoginPwd("ab12")); // 少于6位
		assertFalse(PwdValidator.validateLoginPwd("Abcdefgh123456789")); // 多于16位

		// The "+86" prefix, spaces and dashes are removed before the mobile check.
		assertTrue(PwdValidator.isMobileNO(PwdValidator.formatPhoneNum("+86 138-0013-8000")));
		// A number starting with 12 is rejected, and the next line shows that ten digits are too
		// few.
		assertFalse(PwdValidator.isMobileNO("12800138000"));
		assertFalse(PwdValidator.validatePhone("1380013800"));
		// Amounts must be above zero with at most two decimals: "100.5" passes, while "0" and
		// "1.234" fail.
		assertTrue(PwdValidator.validateEditParams("100.5"));
		assertFalse(PwdValidator.validateEditParams("0"));
		assertFalse(PwdValidator.validateEditParams("1.234"));
		assertTrue(PwdValidator.validateRealName("张三"));
		assertFalse(PwdValidator.validateRealName("Tom"));
	}
}
