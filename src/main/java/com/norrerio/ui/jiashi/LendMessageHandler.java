/*
 * Handles message 1001 from LendLoginThread on the handler's looper. A non-empty body is parsed as
 * JSON, and its "phone" and "zallUserId" are stored both in the fragment (as pendingUrl and
 * cookieValue) and in preferences. When both values are present, it opens JiaShiWebViewActivity on
 * the prompt page. An empty body instead copies the connection's Set-Cookie headers into the
 * WebView cookie store for JIA_COOKIE_URL and saves the result as "jia_cookie".
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

class LendMessageHandler extends Handler {
	final JiaShiLendFragment fragment;

	LendMessageHandler(JiaShiLendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json;
		switch (msg.what) {
		case 1001:
			json = (String) msg.obj;
			Logger2.e("@@cookie...", json.toString());
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObj = JSON.parseObject(json);
				// getString gives null for a missing key, and such a null is written to
				// preferences before the check below returns.
				fragment.pendingUrl = jsonObj.getString("phone");
				fragment.cookieValue = jsonObj.getString("zallUserId");
				
				P2PApplication.getInstance().userPrefs.edit()
						.putString("zallUserId", fragment.cookieValue).apply();
				
				P2PApplication.getInstance().userPrefs.edit()
						.putString("phone", fragment.pendingUrl).apply();
				Logger2.e("zallUserId_phone", fragment.cookieValue + "+++"
						+ fragment.pendingUrl);
				if (fragment.pendingUrl == null || fragment.cookieValue==null) {
					return;
				}
				Intent intent = new Intent(fragment.getActivity(),
						JiaShiWebViewActivity.class);
				intent.putExtra("linkUrl",
						BroadcastActions.JIA_BASE_URL + "/#!jfappprompt");
				intent.putExtra("isAllScreen", false);
				intent.putExtra("autoTitle", true);
				fragment.startActivity(intent);
			} else {
				CookieSyncManager.createInstance(fragment.getActivity());
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				String str;
				// Index 0 is the status line, which has no key, so the scan starts at 1 and stops
				// at the first null key.
				for (int i = 1; (str = fragment.connection
						.getHeaderFieldKey(i)) != null; i++) {
					if (str.equalsIgnoreCase("set-cookie")) {
						String header = fragment.connection.getHeaderField(i);
						// A header like "p2psessionid=abc; HttpOnly; path=/" is also set as
						// "usersessionid=abc;  path=/", without HttpOnly, and the original header
						// is set as well.
						if (header != null && header.contains("p2psessionid")) {
							// 会话cookie另以usersessionid的名字写入一份
							String sessionCookie = header.replace("p2psessionid",
									"usersessionid");
							if (sessionCookie.contains("HttpOnly;")) {
								sessionCookie = sessionCookie.replace("HttpOnly;", "");
							}
							cookieManager.setCookie(BroadcastActions.JIA_COOKIE_URL, sessionCookie);
						}
						cookieManager.setCookie(BroadcastActions.JIA_COOKIE_URL, header);
					}
				}
				SharedPreferences userPrefs = P2PApplication.getInstance().userPrefs;
				userPrefs
						.edit()
						.putString("jia_cookie",
								cookieManager.getCookie(BroadcastActions.JIA_COOKIE_URL))
						.apply();
				CookieSyncManager.getInstance().sync();
			}
			break;
		default:
			break;
		}
	}
}
