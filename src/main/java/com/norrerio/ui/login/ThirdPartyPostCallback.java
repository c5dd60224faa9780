/*
 * Handles the account info response. On code "000000" with data, it parses the user info, stores
 * it in the application and broadcasts ACTION_REFRESH_USER_INFO so listeners reload. Other codes
 * and connection failures are only logged under the userAccountInfo tag.
 */
package com.norrerio.ui.login;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ResponseParser;

/**
 * 登录后账户信息请求回调：保存用户信息并通知页面刷新
 */
class ThirdPartyPostCallback extends HttpCallback {

	final ThirdPartyLoginActivity activity;

	ThirdPartyPostCallback(ThirdPartyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			JSONObject data = (JSONObject) result.data;
			// A success code with no data changes nothing and logs nothing.
			if (data != null) {
				UserInfo userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
				P2PApplication.getInstance().setUserInfo(userInfo);
				P2PApplication.getInstance().sendBroadcast(new Intent(BroadcastActions.ACTION_REFRESH_USER_INFO));
			}
		} else {
			Logger2.w("userAccountInfo", result.description);
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		Logger2.w("userAccountInfo", exception.getCode());
	}
}
