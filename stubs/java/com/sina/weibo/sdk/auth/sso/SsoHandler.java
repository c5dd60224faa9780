// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.auth.sso.SsoHandler（经手机上的微博客户端授权）。
// 测试用 setSignedInAccount(...) 设定手机上已登录的微博账号，authorize 以该账号回调 onComplete，未设定则回调 onCancel。
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	private static String signedUid;
	private static String signedAccessToken;
	private static long signedExpiresIn;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	/** 测试钩子：设定手机上已登录的微博账号；uid 为 null 表示未登录（授权回调 onCancel） */
	public static void setSignedInAccount(String uid, String accessToken, long expiresIn) {
		signedUid = uid;
		signedAccessToken = accessToken;
		signedExpiresIn = expiresIn;
	}

	public void authorize(WeiboAuthListener listener) {
		// Nothing opens and the listener is called at once; the real SDK waits for the Weibo
		// client.
		if (signedUid == null) {
			listener.onCancel();
			return;
		}
		Bundle values = new Bundle();
		values.putString("uid", signedUid);
		values.putString("access_token", signedAccessToken);
		values.putString("expires_in", String.valueOf(signedExpiresIn));
		listener.onComplete(values);
	}

	/** 授权已在 authorize 中直接回调，没有待处理的界面结果 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
