/*
 * Registers the logged-in user through the server's zall-register endpoint, off the thread of the
 * JiaShiWebViewClient that starts it for a "?zall-register" URL. It posts name, phone and
 * zallUserId from preferences as JSON. On HTTP 200 it copies the response's Set-Cookie headers
 * into the WebView cookie store and the "jia_cookie" preference, then sends message 2 to the
 * client's handler. A non-200 code or an IOException sends message 1 with a failure text; the
 * non-200 path also records errorCode and error on the client.
 */
package com.norrerio.ui.jiashi;

import android.content.SharedPreferences;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.norrerio.P2PApplication;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

class RegisterThread extends Thread{
	final JiaShiWebViewClient client;

	RegisterThread(JiaShiWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		HttpURLConnection connection=null;
		String httpurl = BroadcastActions.SERVER_URL + "/ums/users/zall-register";
		// Only with a stored UserInfo are the three fields refreshed from preferences, each
		// defaulting to an empty string; otherwise the client's previous values are sent.
		client.userInfo=P2PApplication.getInstance().getUserInfo();
		if(client.userInfo!=null){
			client.loginName=P2PApplication.getInstance().userPrefs.getString("LoginName", "");
			client.phone = P2PApplication.getInstance().userPrefs.getString("phone", "");
			Logger2.e("phone..................",client.phone);
			client.zallUserId=P2PApplication.getInstance().userPrefs.getString("zallUserId", "");
		}
		// e.g. name "u", phone "138" and zallUserId "9" give
		// {"name":"u","phone":"138","zallUserId":"9"}; unlike LendLoginThread, no Authorization
		// header is sent.
		String data= "{\"name\":\"" + client.loginName + "\",\"phone\":\"" + client.phone + "\",\"zallUserId\":\"" + client.zallUserId + "\"}";
		try {
			URL url = new URL(httpurl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setChunkedStreamingMode(0);
			connection.setRequestProperty("Connection", "false");
			connection.setUseCaches(false);
			connection.setDefaultUseCaches(false);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("user-agent", "android");
			connection.setRequestProperty("Content-Type","application/json;charset=UTF-8");
			// Getting the output stream opens the connection, so the connect() that follows adds
			// nothing; flush and close then complete the chunked request.
			connection.getOutputStream().write(data.toString().getBytes());
			connection.connect();
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			int code = connection.getResponseCode();
			if (code == 200) {
				InputStream inputStream = connection.getInputStream();
				String contentEncoding = connection.getContentEncoding();
				BufferedReader reader;
				// Only a Content-Encoding of gzip, in any letter case, is unzipped; any other or
				// missing encoding is read as plain UTF-8.
				if (contentEncoding!=null&&contentEncoding.equalsIgnoreCase("gzip")) {
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream),"UTF-8"),8192);
				} else {
					reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"),8192);
				}
				String first = reader.readLine();
				StringBuffer strBuffer = new StringBuffer();
				while(first!=null){
					strBuffer.append(first);
					first=reader.readLine();
				}
				String responseData = strBuffer.toString();
				reader.close();
				inputStream.close();

				// The parsed body is only logged; success is decided by the status code.
				Logger2.e("jsonObj.授权成功..webview","授权成功:"+JSON.parseObject(responseData));
				CookieSyncManager.createInstance(client.activity);
				CookieManager cookieManager1 = CookieManager.getInstance();
				cookieManager1.setAcceptCookie(true);
				String str;
				for (int i = 1; (str = connection.getHeaderFieldKey(i)) != null; i++) {
					if(str.equalsIgnoreCase("set-cookie")){
						String header = connection.getHeaderField(i);
						// A session cookie such as "p2psessionid=abc; HttpOnly; path=/" is set a
						// second time as "usersessionid=abc;  path=/", without the HttpOnly flag.
						if (header!=null && header.contains("p2psessionid")) {
							// 会话cookie另以usersessionid的名字写入一份
							String sessionCookie=header.replace("p2psessionid", "usersessionid");
							if (sessionCookie.contains("HttpOnly;")) {
								sessionCookie = sessionCookie.replace("HttpOnly;", "");
							}
							cookieManager1.setCookie(BroadcastActions.JIA_COOKIE_URL,sessionCookie);
						}
						cookieManager1.setCookie(BroadcastActions.JIA_COOKIE_URL,header);
					}

				}
				SharedPreferences userPrefs = P2PApplication.getInstance().userPrefs;
				// Saves the store's combined cookie string for JIA_COOKIE_URL so SynWebCookies can
				// restore it later.
				userPrefs.edit().putString("jia_cookie", cookieManager1.getCookie(BroadcastActions.JIA_COOKIE_URL)).apply();
				CookieSyncManager.getInstance().sync();

				Message message = new Message();
				message.what = 2;
				message.obj = "授权成功";
				// Sent only after the cookies are saved, so the handler's SynWebCookies call finds
				// them.
				client.handler.sendMessage(message);
			} else {
				Logger2.w("Http Response Code:", code);
				// errorCode is set to 1 whatever the HTTP code is; the code itself is kept inside
				// the DMException.
				client.errorCode = 1;
				client.error =new DMException(code);
				Message message = new Message();
				message.what = 1;
				message.obj = "授权失败,请联系客服";
				client.handler.sendMessage(message);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 1;
			message.obj = "授权失败,请联系客服";
			client.handler.sendMessage(message);
		}
		connection.disconnect();
	}
}
