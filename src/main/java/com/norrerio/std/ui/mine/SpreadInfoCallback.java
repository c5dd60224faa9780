/*
 * Fills the promotion summary in ExperienceActivity from the reply, hiding the loading dialog
 * first on every path. A code other than "000000" toasts the description and stops. A connection
 * failure only hides the dialog.
 */
package com.norrerio.std.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 推广体验金信息：推广天数、推广奖励、推广人数、体验金总额、推广等级
 */
class SpreadInfoCallback extends HttpCallback {

	final ExperienceActivity activity;

	SpreadInfoCallback(ExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if (!"000000".equals(result.code)) {
			ToastUtils.getInstant().show(activity, result.description);
			return;
		}
		// The body is cast to a JSON object without a type check. Each view gets fastjson's
		// getString for its key, so a missing key gives null and the view is left empty.
		JSONObject data = (JSONObject) result.data;
		activity.spreadDaysText.setText(data.getString("spreadDays"));
		activity.spreadMoneyText.setText(data.getString("spreadMoney"));
		activity.spreadCountText.setText(data.getString("spreadCount"));
		activity.spreadTotalText.setText(data.getString("expTotal"));
		activity.spreadLevelText.setText(data.getString("spreadLevel"));
	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
	}
}
