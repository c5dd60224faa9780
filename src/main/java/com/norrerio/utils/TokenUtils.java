/*
 * Reads and writes small pieces of persisted app state in SharedPreferences. A login token, flags
 * and cached settings share one file, and the XL and QQ tokens each have their own file. Setters
 * write with apply(), so the disk write is asynchronous, while reads in the same process see the
 * new values at once. Getters fall back to fixed defaults when a key is missing.
 */
package com.norrerio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.norrerio.P2PApplication;
import com.norrerio.beans.QqToken;

public class TokenUtils {

	/**
	 * This is the main preference file. Every method without its own file goes through here,
	 * including those that use the application instance.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("dimeng", Context.MODE_PRIVATE);
	}

	public static void setToken(Context context, String token) {
		getSharedPreferences(context).edit().putString("token", token).apply();
	}

	public static String getToken(Context context) {
		// Returns an empty string rather than null when no token was saved, so callers should test
		// for emptiness.
		return getSharedPreferences(context).getString("token", "");
	}

	private static SharedPreferences xlSharedPreferences;

	/**
	 * The preferences object is cached in a static field after the first call, so later calls
	 * reuse it whatever context they pass.
	 */
	public static SharedPreferences getXLSp(Context context) {
		if (xlSharedPreferences == null)
			xlSharedPreferences = context.getSharedPreferences("xlSp", Context.MODE_PRIVATE);
		return xlSharedPreferences;
	}

	private static SharedPreferences qqSharedPreferences;

	public static SharedPreferences getQQSp(Context context) {
		if (qqSharedPreferences == null)
			qqSharedPreferences = context.getSharedPreferences("qqSp", Context.MODE_PRIVATE);
		return qqSharedPreferences;
	}

	/**
	 * All three values go into one edit, so a single apply() writes them together.
	 */
	public static void setXLToken(Context context, String token, String uId, long expires_time) {
		SharedPreferences.Editor editor = getXLSp(context).edit();
		editor.putString("xl_token", token);
		editor.putString("xl_uid", uId);
		editor.putLong("xl_expires_time", expires_time);
		editor.apply();
	}

	/**
	 * Builds a new token from the stored values on every call. With nothing saved, the uid and
	 * token are empty and the expiry time is 0.
	 */
	public static Oauth2AccessToken getXlToken(Context context) {
		Oauth2AccessToken xlToken = new Oauth2AccessToken();
		xlToken.setUid(getXLSp(context).getString("xl_uid", ""));
		xlToken.setToken(getXLSp(context).getString("xl_token", ""));
		xlToken.setExpiresTime(getXLSp(context).getLong("xl_expires_time", 0));
		return xlToken;
	}

	/**
	 * The openId comes first here, unlike the uid in setXLToken, and it is stored under the qq_uid
	 * key.
	 */
	public static void setQQToken(Context context, String openId, String token, long expires_time) {
		SharedPreferences.Editor editor = getQQSp(context).edit();
		editor.putString("qq_token", token);
		editor.putString("qq_uid", openId);
		editor.putLong("qq_expires_time", expires_time);
		editor.apply();
	}

	public static QqToken getQQToken(Context context) {
		QqToken token = new QqToken();
		token.setOpenid(getQQSp(context).getString("qq_uid", ""));
		token.setAccess_token(getQQSp(context).getString("qq_token", ""));
		// The stored expiry goes into expires_in unchanged, carrying whatever value setQQToken
		// received.
		token.setExpires_in(getQQSp(context).getLong("qq_expires_time", 0));
		return token;
	}

	public static void delXlToken(Context context) {
		// clear() removes every key in xlSp, not only the three written by setXLToken.
		getXLSp(context).edit().clear().apply();
	}

	public static void delQQToken(Context context) {
		getQQSp(context).edit().clear().apply();
	}

	public static void setBoolean(Context context, String key, boolean value) {
		getSharedPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key) {
		// A missing key reads as false.
		return getSharedPreferences(context).getBoolean(key, false);
	}

	public static void setRefreshTimeTag(long refreshTimeTag) {
		getSharedPreferences(P2PApplication.getInstance()).edit().putLong("refresh_time_tag", refreshTimeTag).apply();
	}

	public static long getRefreshTimeTag() {
		// A value of -1 means no refresh time has been stored yet.
		return getSharedPreferences(P2PApplication.getInstance()).getLong("refresh_time_tag", -1);
	}

	public static void setPhoneNum(String phoneNum) {
		// Null or empty numbers are skipped, so a blank value never overwrites a number already
		// stored.
		if (!TextUtils.isEmpty(phoneNum)) {
			Logger2.d("更新了客服电话！");
			getSharedPreferences(P2PApplication.getInstance()).edit().putString("phone_num", phoneNum).apply();
		}
	}

	public static String getPhoneNum() {
		// A fixed fallback number is returned until setPhoneNum stores one.
		return getSharedPreferences(P2PApplication.getInstance()).getString("phone_num", "400-000-0000");
	}

	public static void setTipsId(int tipsId) {
		getSharedPreferences(P2PApplication.getInstance()).edit().putInt("new_user_tip_id", tipsId).apply();
	}

	public static int getTipsId() {
		return getSharedPreferences(P2PApplication.getInstance()).getInt("new_user_tip_id", -1);
	}

	public static void setVerifyCodeUserId(String id) {
		getSharedPreferences(P2PApplication.getInstance()).edit().putString("verify_code_id", id).apply();
	}

	public static String getVerifyCodeUserId() {
		return getSharedPreferences(P2PApplication.getInstance()).getString("verify_code_id", "");
	}

	public static void setUserInfoBean(String userInfoBean) {
		getSharedPreferences(P2PApplication.getInstance()).edit().putString("user_info_bean", userInfoBean).apply();
	}

	public static String getUserInfoBean() {
		return getSharedPreferences(P2PApplication.getInstance()).getString("user_info_bean", "");
	}

	public static boolean getFirstRunCreditorTransfer() {
		// Defaults to true, so it reads true until setFirstRunCreditorTransfer(false) is called.
		return getSharedPreferences(P2PApplication.getInstance()).getBoolean("first_run_creditor_transfer", true);
	}

	public static void setFirstRunCreditorTransfer(boolean flag) {
		getSharedPreferences(P2PApplication.getInstance()).edit().putBoolean("first_run_creditor_transfer", flag).apply();
	}
}
