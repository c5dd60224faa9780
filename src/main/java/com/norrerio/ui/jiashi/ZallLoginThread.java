/*
 * Logs in on a background thread by posting the saved account and decrypted password as JSON, then
 * acts on the reply. A 200 response whose body parses to a JSON object goes to LoginSuccessTask on
 * the activity's UI thread. If parsing yields no object, the Set-Cookie headers are copied into
 * the WebView cookie store and saved to preferences. Any other status code sets the activity's
 * pendingState to 1 and records lastError. The activity's userInfo, pendingUrl and pendingTitle
 * fields are written from this worker thread.
 */
package com.norrerio.ui.jiashi;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.TokenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

class ZallLoginThread extends Thread {

	final JiaShiLiuActivity activity;
	final int index;

	ZallLoginThread(JiaShiLiuActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		String tmpUrl = BroadcastActions.SERVER_URL + "/ums/users/zall-applogin";
		activity.userInfo = P2PApplication.getInstance().getUserInfo();
		// With no user info, pendingUrl and pendingTitle keep whatever they held before. If either
		// is null, String.valueOf turns it into the text "null", which is then sent.
		if (activity.userInfo != null) {
			activity.pendingUrl = P2PApplication.getInstance().userPrefs
					.getString("LoginName", "");
			// pendingUrl takes the saved login name and pendingTitle the decrypted saved password,
			// and both go into the request body below.
			activity.pendingTitle = CryptoUtils.decrypt("REPLACE_WITH_KEY", P2PApplication.getInstance().userPrefs
					.getString("loginPwd", ""));
		}
		// 账号和密码按JSON字符串转义
		String loginStr = "{\"account\":" + JSON.toJSONString(String.valueOf(activity.pendingUrl))
				+ ",\"password\":" + JSON.toJSONString(String.valueOf(activity.pendingTitle)) + "}";

		HttpURLConnection httpURLConnection = null;
		try {
			URL u = new URL(tmpUrl);
			httpURLConnection = (HttpURLConnection) u.openConnection();
			httpURLConnection.setDoInput(true);

			httpURLConnection.setDoOutput(true);
			// A chunk length of 0 selects the default chunk size, so the body is streamed without
			// a Content-Length header.
			httpURLConnection.setChunkedStreamingMode(0);
			httpURLConnection.setRequestProperty("Connection", "false");
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setDefaultUseCaches(false);

			httpURLConnection.setConnectTimeout(20000);
			httpURLConnection.setReadTimeout(20000);

			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("user-agent", "android");

			httpURLConnection.setRequestProperty("Authorization", TokenUtils
					.getToken(P2PApplication.getInstance()));
			httpURLConnection.setRequestProperty("Content-Type",
					"application/json;charset=UTF-8");
			// getBytes uses the platform default charset, which is UTF-8 on Android and matches
			// the Content-Type header.
			httpURLConnection.getOutputStream()
					.write(loginStr.toString().getBytes());

			httpURLConnection.connect();
			httpURLConnection.getOutputStream().flush();
			httpURLConnection.getOutputStream().close();

			// Reading the response code completes the request, so the body has to be fully written
			// before this line.
			int resCode = httpURLConnection.getResponseCode();
			if (resCode == HttpURLConnection.HTTP_OK) {
				InputStream in = httpURLConnection.getInputStream();

				BufferedReader responseReader = null;
				final String contentEncoding = httpURLConnection
						.getContentEncoding();
				if (contentEncoding != null
						&& contentEncoding.equalsIgnoreCase("gzip")) {

					responseReader = new BufferedReader(new InputStreamReader(
							new GZIPInputStream(in), "UTF-8"), 8 * 1024);
				} else {
					responseReader = new BufferedReader(
							new InputStreamReader(in, "UTF-8"), 8 * 1024);
				}
				String line = responseReader.readLine();

				StringBuffer strBuf = new StringBuffer();
				// readLine drops line terminators, so a multi-line body is joined without newlines
				// before parsing.
				while (line != null) {

					strBuf.append(line);
					line = responseReader.readLine();
				}
				String sb = strBuf.toString();
				responseReader.close();
				in.close();
				JSONObject upObject = JSON.parseObject(sb);
				if (upObject != null) {
					activity.runOnUiThread(new LoginSuccessTask(this, upObject));

				} else {

					CookieSyncManager.createInstance(activity);
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.setAcceptCookie(true);
					// Header index 0 holds the status line, whose key is null, so the scan starts
					// at 1 and stops at the first null key.
					int i = 1;
					while (true) {
						String headerKey = httpURLConnection.getHeaderFieldKey(i);
						if (headerKey == null) {
							break;
						}
						if (headerKey.equalsIgnoreCase("set-cookie")) {
							String headerValue = httpURLConnection.getHeaderField(i);

							// p2psessionid的cookie另存一份usersessionid，并去掉HttpOnly
							if (headerValue != null && headerValue.contains("p2psessionid")) {
								// For example, "p2psessionid=abc; HttpOnly; Path=/" becomes
								// "usersessionid=abc;  Path=/", which stores a second cookie that
								// scripts can read.
								String userCookie = headerValue.replace(
										"p2psessionid", "usersessionid");
								if (userCookie.contains("HttpOnly;")) {
									userCookie = userCookie.replace("HttpOnly;", "");
								}
								cookieManager.setCookie(BroadcastActions.COOKIE_URL, userCookie);
							}
							// The original header is always stored as well, so both session
							// cookies exist for COOKIE_URL.
							cookieManager.setCookie(BroadcastActions.COOKIE_URL, headerValue);
						}
						i++;
					}
					// The saved value is the combined Cookie string for COOKIE_URL, not the raw
					// Set-Cookie headers.
					P2PApplication.getInstance().userPrefs.edit()
							.putString("jia_cookie", cookieManager.getCookie(BroadcastActions.COOKIE_URL))
							.apply();
					CookieSyncManager.getInstance().sync();

				}
			} else {
				Logger2.w("Http Response Code:", resCode);
				activity.pendingState = 1;
				activity.lastError = new DMException(resCode);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		httpURLConnection.disconnect();
	}
}
