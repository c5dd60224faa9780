/*
 * Fills the reservation form in ZhuolicaiOrder from the account-info reply. The loading dialog is
 * hidden on both success and connection failure. Only a result code of "000000" with a JSON object
 * body is parsed into a user, whose real name and phone fill the name and phone inputs.
 */
package com.norrerio.std.ui.investment;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

/**
 * 账户信息：以用户的姓名、手机号填写预约资料
 */
class AccountInfoCallback2 extends HttpCallback {

	final ZhuolicaiOrder activity;

	AccountInfoCallback2(ZhuolicaiOrder activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code) && result.data instanceof JSONObject) {
			UserInfo info = ResponseParser.getInstance().parseMyAccountUserInfoData((JSONObject) result.data);
			activity.nameEdit.setText(info.getRealName());
			activity.phoneEdit.setText(info.getPhone());
			// Set only after a filled reply; any other code, a non-object body or a connection
			// failure leaves it unchanged.
			activity.refreshOnStart = true;
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
	}
}
