package com.norrerio.ui.setting;

import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 修改登录密码后退出家世的登录
 */
class ModifyLoginPwdLogoutThread extends Thread {

	final ModifyLoginPwdActivity activity;

	ModifyLoginPwdLogoutThread(ModifyLoginPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(BroadcastActions.SERVER_URL + "/ums/users/logout").openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(20 * 1000);// 请求超时时间
			conn.setReadTimeout(20 * 1000);// 响应超时时间
			conn.setRequestMethod("POST");
			conn.setRequestProperty("user-agent", "android");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			conn.getOutputStream().write("{}".getBytes());
			conn.getOutputStream().close();
			int rspCode = conn.getResponseCode();
			if (rspCode == HttpURLConnection.HTTP_OK) {
				activity.runOnUiThread(new LogoutToastRunnable(this));
			} else {
				Logger2.w("Http Response Code:", rspCode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
