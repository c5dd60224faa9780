/*
 * Logs the saved user in at the server's zall-applogin endpoint on a background thread and passes
 * the reply back to the fragment. run copies the current user info and saved credentials into
 * fragment fields, posts them as a JSON body with a token header, and reads the whole reply. A 200
 * reply goes to the fragment's uiHandler as message 1001 carrying the body text. Other codes set
 * the fragment's statusCode and lastError instead. The connection is kept on the fragment and
 * disconnected at the end of run.
 */
package com.norrerio.ui.jiashi;

import android.os.Message;

import com.alibaba.fastjson.JSON;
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

class LendLoginThread extends Thread{
	final JiaShiLendFragment fragment;

	LendLoginThread(JiaShiLendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String httpurl = BroadcastActions.SERVER_URL + "/ums/users/zall-applogin";
		fragment.userInfo = P2PApplication.getInstance().getUserInfo();
		// With no user info, lastUrl and redirectUrl keep whatever the fragment already holds, and
		// String.valueOf turns a null into the text "null".
		if(fragment.userInfo != null)
		{
			fragment.lastUrl = P2PApplication.getInstance().userPrefs.getString("LoginName", "");
			fragment.redirectUrl= CryptoUtils.decrypt("REPLACE_WITH_KEY", P2PApplication.getInstance().userPrefs.getString("loginPwd", ""));

		}
		// 账号和密码按JSON字符串转义
		String postData = "{\"account\":" + JSON.toJSONString(String.valueOf(fragment.lastUrl)) + ",\"password\":" + JSON.toJSONString(String.valueOf(fragment.redirectUrl)) + "}";
		try {
			URL url = new URL(httpurl);
			fragment.connection = (HttpURLConnection) url.openConnection();
			fragment.connection.setDoInput(true);
			fragment.connection.setDoOutput(true);
			// Chunk length 0 lets HttpURLConnection pick its default chunk size, so the body
			// streams without a Content-Length header.
			fragment.connection.setChunkedStreamingMode(0);
			fragment.connection.setRequestProperty("Connection", "false");
			fragment.connection.setUseCaches(false);
			fragment.connection.setDefaultUseCaches(false);
			fragment.connection.setConnectTimeout(20000);
			fragment.connection.setReadTimeout(20000);
			fragment.connection.setRequestMethod("POST");
			fragment.connection.setRequestProperty("user-agent", "android");
			fragment.connection.setRequestProperty("Authorization", TokenUtils.getToken(P2PApplication.getInstance()));
			fragment.connection.setRequestProperty("Content-Type","application/json;charset=UTF-8");
			fragment.connection.getOutputStream().write(postData.toString().getBytes());
			fragment.connection.connect();
			fragment.connection.getOutputStream().flush();
			fragment.connection.getOutputStream().close();
			int code = fragment.connection.getResponseCode();
			if (code == 200) {
				InputStream inputStream = fragment.connection.getInputStream();
				String contentEncoding = fragment.connection.getContentEncoding();
				BufferedReader reader;
				if (contentEncoding!=null&&contentEncoding.equalsIgnoreCase("gzip")) {
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream),"UTF-8"),8192);
				} else {
					reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"),8192);
				}
				// readLine drops line breaks, so a reply of "a\nb" arrives as "ab".
				String first = reader.readLine();
				StringBuffer strBuffer = new StringBuffer();
				while(first!=null){
					strBuffer.append(first);
					first=reader.readLine();
				}
				String responseData = strBuffer.toString();
				reader.close();
				inputStream.close();
				Message message = new Message();
				message.what = 1001;
				message.obj = responseData;
				fragment.uiHandler.sendMessage(message);
			} else {
				// No message reaches uiHandler on this path, so the fragment has to read
				// statusCode and lastError itself.
				Logger2.w("Http Response Code:", code);
				fragment.statusCode = 1;
				fragment.lastError =new DMException(code);

			}
		} catch (IOException e) {
			// An IOException sends no message and sets no status.
			e.printStackTrace();
		}
		// Reached after the success path, the non-200 path and a caught IOException alike.
		fragment.connection.disconnect();
	}


}
