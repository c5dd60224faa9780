/*
 * Handles the account-info response for BusinessBaoInActivity. On code "000000" it hides backView,
 * parses the user info, stores it on both the activity and the application, and shows the
 * available balance with commas. On code "200001" it clears the saved token and starts
 * LoginActivity with request code 2. A connect failure with code 404 shows backView, and other
 * failures dismiss the loading dialog after the superclass handles them.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

class BusinessBaoInAccountCallback extends HttpCallback {

	final BusinessBaoInActivity activity;

	BusinessBaoInAccountCallback(BusinessBaoInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();

		if ("000000".equals(result.code)) {
			activity.backView.setVisibility(View.GONE);
			JSONObject obj = (JSONObject) result.data;
			// When data is null the previous userInfo and balance text stay as they were.
			if (obj != null) {
				activity.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(obj);
				P2PApplication.getInstance().setUserInfo(activity.userInfo);
				activity.availableBalanceView.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(activity.userInfo.getAvailable())));
			}
		} else if ("200001".equals(result.code)) {
			TokenUtils.setToken(activity, "");
			// 跳转登录
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 2);
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		// Only code 404 is handled here. Other connect-failure codes change nothing on screen.
		switch (exception.getCode()) {
			case 404:
				activity.backView.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}
}
