/*
 * Handles the reply to an account-info request made from MainActivity. A reply whose code matches
 * is parsed and the resulting user info is stored on the application singleton. Failures are only
 * logged.
 */
package com.norrerio.ui;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;

class AccountInfoCallback extends HttpCallback {

	final MainActivity activity;
	AccountInfoCallback(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		// Only a reply whose code equals "000000" is processed, and its data must be a JSONObject,
		// so any other code leaves the stored user info untouched.
		if("000000".equals(result.code)){
			JSONObject data = (JSONObject) result.data;
			if(data != null){
				// If the parser yields null, the existing user info on the application is kept
				// rather than cleared.
				UserInfo userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
				if(userInfo != null){
					P2PApplication.getInstance().setUserInfo(userInfo);
					Logger.d("用户登录了。成功获取了账户信息");
				}
			}
		}
	}
	@Override
	public void onFailure(Throwable error) {
		// The superclass default runs before the log line.
		super.onFailure(error);
		Logger.d("用户登录了。获取账户信息失败");
	}
	
	@Override
	public void onConnectFailure(DMException exception) {
		Logger.d("用户登录了。获取账户信息失败");
		switch (exception.getCode()) {
		default:
			break;
		}
	}
}
