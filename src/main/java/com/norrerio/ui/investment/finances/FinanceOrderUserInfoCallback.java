/*
 * Fills FinanceOrderActivity from a user-info reply after hiding the loading dialog. On code
 * "000000" with a non-null data object, ResponseParser builds a UserInfo that goes to
 * fillUserInfo.
 */
package com.norrerio.ui.investment.finances;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class FinanceOrderUserInfoCallback extends HttpCallback {
	final FinanceOrderActivity activity;

	FinanceOrderUserInfoCallback(FinanceOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			JSONObject jsonObject = (JSONObject) result.data;
			if (jsonObject != null) {
				UserInfo info = ResponseParser.getInstance()
						.parseMyAccountUserInfoData(jsonObject);
				activity.fillUserInfo(info);
			}
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);

	}

	@Override
	public void onConnectFailure(DMException exception) {

		// A connection failure changes nothing here, so the loading dialog is not hidden on this
		// path.
		switch (exception.getCode()) {
		default:
			break;
		}
	}
}
