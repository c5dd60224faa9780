/*
 * Handles the account-info HTTP response for JiaShiLiuActivity. On a "000000" result code with a
 * non-null data object, it parses a UserInfo and stores it in the application singleton. Failures
 * are only logged.
 */
package com.norrerio.ui.jiashi;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;

class AccountInfoCallback extends HttpCallback {
	final JiaShiLiuActivity activity;

	AccountInfoCallback(JiaShiLiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		// 接口访问成功
		if ("000000".equals(result.code)) {
			JSONObject data = (JSONObject) result.data;
			// 获得了客户端信息
			if (data != null) {
				// 将客户端信息转为UserInfo类型
				UserInfo userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
				// 如果userInfo不为空
				if (userInfo != null) {
					// 存入userInfo信息
					P2PApplication.getInstance().setUserInfo(userInfo);
					Logger.d("用户登录了。成功获取了账户信息");
				}
			}
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		Logger.d("用户登录了。获取账户信息失败");
	}

	@Override
	public void onConnectFailure(DMException e) {
		// Unlike onFailure, this does not call the superclass handler, so only the log line runs.
		Logger.d("用户登录了。获取账户信息失败");
		switch (e.getCode()) {
		}
	}
}
