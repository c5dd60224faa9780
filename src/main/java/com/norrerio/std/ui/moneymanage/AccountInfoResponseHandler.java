/*
 * Account-info reply for GoodsDetailsActivity, hiding the loading dialog on every path. Only a
 * "000000" code with a JSON object body is parsed into a user, whose real name and mobile number
 * fill the application inputs.
 */
package com.norrerio.std.ui.moneymanage;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

/**
 * 账户信息：以用户的姓名、手机号填写申请资料
 */
class AccountInfoResponseHandler extends HttpCallback {

	final GoodsDetailsActivity activity;

	AccountInfoResponseHandler(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code) && result.data instanceof JSONObject) {
			UserInfo info = ResponseParser.getInstance().parseMyAccountUserInfoData((JSONObject) result.data);
			activity.etUserName.setText(info.getRealName());
			activity.etMobile.setText(info.getPhone());
			// Marks the prefill as done. Any other reply, or a connection failure, leaves it
			// untouched.
			activity.started = true;
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
	}
}
