// 替身 (stand-in): QQ 互联 SDK 的 com.tencent.tauth.Tencent（QQ 登录与分享到 QQ/QQ空间）。
// 登录：测试用 setSignedInAccount(...) 设定手机上已登录的 QQ 账号，login 以该账号回调 onComplete，未设定则回调 onCancel。
// 分享：保存最近一次分享的 Bundle（getLastShared / getLastShareTarget），并以 QQ 的成功结果回调 onComplete。
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	private static String signedOpenId;
	private static String signedAccessToken;
	private static long signedExpiresIn;
	private static Bundle lastShared;
	private static String lastShareTarget;

	private String openId;
	private String accessToken;
	private long expireTime;

	/** 测试钩子：设定手机上已登录的 QQ 账号；openId 为 null 表示未登录（登录回调 onCancel） */
	public static void setSignedInAccount(String openId, String accessToken, long expiresIn) {
		signedOpenId = openId;
		signedAccessToken = accessToken;
		signedExpiresIn = expiresIn;
	}

	/** 测试钩子：最近一次分享的内容 */
	public static Bundle getLastShared() {
		return lastShared;
	}

	/** 测试钩子：最近一次分享的去处，"qq" 或 "qzone" */
	public static String getLastShareTarget() {
		return lastShareTarget;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(accessToken) && System.currentTimeMillis() < expireTime;
	}

	public void setAccessToken(String token, String expiresIn) {
		accessToken = token;
		expireTime = 0;
		if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
			expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
		expireTime = 0;
	}

	/** 以手机上已登录的账号授权；没有账号时视为用户取消 */
	public void login(Activity activity, String scope, IUiListener listener) {
		// Unlike the QQ SDK, which opens QQ's authorization screen and reports later, this calls
		// back at once: onCancel when no account was preset, otherwise onComplete with the preset
		// values.
		if (signedOpenId == null) {
			listener.onCancel();
			return;
		}
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", signedOpenId);
			response.put("access_token", signedAccessToken);
			response.put("expires_in", signedExpiresIn);
		} catch (JSONException e) {
			listener.onError(new UiError(-4, e.getMessage(), null));
			return;
		}
		setOpenId(signedOpenId);
		setAccessToken(signedAccessToken, String.valueOf(signedExpiresIn));
		listener.onComplete(response);
	}

	/** 处理 QQ 登录界面返回的数据（extra "key_response" 中的 JSON） */
	public void handleLoginData(Intent data, IUiListener listener) {
		String response = data == null ? null : data.getStringExtra("key_response");
		if (response == null) {
			listener.onCancel();
			return;
		}
		try {
			listener.onComplete(new JSONObject(response));
		} catch (JSONException e) {
			listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
		}
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("qq", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("qzone", params, listener);
	}

	private void share(String target, Bundle params, IUiListener listener) {
		// Unlike the QQ SDK, which opens QQ to share, nothing is shown. The parameters are only
		// recorded, and success is reported at once.
		lastShared = params;
		lastShareTarget = target;
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
		} catch (JSONException e) {
			// 不会发生
		}
		listener.onComplete(response);
	}
}
