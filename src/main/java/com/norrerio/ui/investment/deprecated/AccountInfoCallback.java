/*
 * Drives an InvestmentActivity from the account-info request. The loading dialog opens in onStart
 * and is dismissed on success, on a non-success code and on failure. The parsed user info and its
 * available balance are written back into the activity's fields.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

import java.net.HttpURLConnection;

class AccountInfoCallback extends HttpCallback {
	
	final InvestmentActivity activity;
	
	AccountInfoCallback(InvestmentActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}

	@Override
	public void onLoading(Integer count) {
		super.onLoading(count);
	}

	@Override
	public void onConnectFailure(DMException error) {
		// Only HTTP 404 changes the screen, by showing buyView; every other error code is ignored
		// here.
		switch (error.getCode()) {
		case HttpURLConnection.HTTP_NOT_FOUND:
			activity.buyView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			JSONObject resultObject = (JSONObject) result.data;
			activity.buyView.setVisibility(View.GONE);
			if (resultObject != null) {
				activity.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(resultObject);
				// The available amount is formatted with MoneyUtils.MoneyFormat and given the 元
				// suffix, then the whole string goes through addComma for digit grouping; userInfo
				// is only replaced when data is non-null.
				activity.dueAmountText.setText(MoneyUtils.addComma(MoneyUtils.MoneyFormat.format(activity.userInfo.getAvailable()) + "元"));
			}
			activity.dimissLoadingDialog();	
		} else {
			activity.dimissLoadingDialog();
			ToastUtils.getInstant().show(activity, result.description);	
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}
}
