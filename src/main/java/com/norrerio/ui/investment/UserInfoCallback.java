/*
 * Fills the reservation form's name and phone fields from the account info response. onSuccess
 * first dismisses the loading dialog. Only for code "000000" with non-null data does it parse a
 * UserInfo and copy its real name and phone. Other codes leave the fields as they were.
 */
package com.norrerio.ui.investment;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class UserInfoCallback extends HttpCallback {

	final ReservationActivity activity;

	UserInfoCallback(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			JSONObject data = (JSONObject) result.data;
			if (data == null) {
				return;
			}
			UserInfo detail = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
			activity.nameEdit.setText(detail.getRealName());
			activity.phoneEdit.setText(detail.getPhone());
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onConnectFailure(DMException cause) {
		// Every connection-failure code returns without action, so this path dismisses no loading
		// dialog.
		switch (cause.getCode()) {
		default:
			return;
		}
	}
}
