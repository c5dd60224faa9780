/*
 * Handles replies for two kinds of request from MyFragment. Type 2 loads a new-user tip, and
 * R.id.set_referrer_button hands the result to updateBusinessInfo. For type 2, a parsed tip is
 * stored in application-wide state and shown. Any other outcome hides the tip layout and clears
 * the stored tip.
 */
package com.norrerio.ui.mine;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.NewUserTip;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class NewUserTipCallback extends HttpCallback {
	final MyFragment fragment;

	final int requestType;

	NewUserTipCallback(MyFragment fragment, int requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult jsonObjectFetchResult) {
		if ("000000".equals(jsonObjectFetchResult.code)) {
			switch (requestType) {
				case 2:
					JSONObject jsonObject = (JSONObject) jsonObjectFetchResult.data;
					String jsonTip = jsonObject.getString("tip");
					// fastjson's getIntValue yields 0 when "loan" is absent.
					int loanId = jsonObject.getIntValue("loan");
					if (null != jsonTip) {
						NewUserTip tip = JSON.parseObject(jsonTip, NewUserTip.class);
						// The tip is stored before the null check, so a tip string that parses to
						// null clears the stored tip.
						P2PApplication.getInstance().setmNewUserTip(tip);
						if (null != tip) {
							tip.setLoan(loanId);
							fragment.showNewUserTip(tip);
							// Returning skips the hide-and-clear step below, which every other
							// type 2 path reaches, including a non-"000000" code.
							return;
						}
					}
					break;
				case R.id.set_referrer_button:
					fragment.updateBusinessInfo(jsonObjectFetchResult);
					break;
			}
		}
		if (requestType == 2) {
			fragment.newUserTipLayout.setVisibility(View.GONE);
			P2PApplication.getInstance().setmNewUserTip(null);
		}

	}

	@Override
	public void onFailure(Throwable throwable) {
		// A type 2 failure hides the tip instead of calling the base handler, which is used for
		// every other type.
		if (requestType == 2) {
			fragment.newUserTipLayout.setVisibility(View.GONE);
			P2PApplication.getInstance().setmNewUserTip(null);
		} else {
			super.onFailure(throwable);
		}
	}

	@Override
	public void onConnectFailure(DMException e) {
		// The switch has only a default case, so connect failures are ignored.
		switch (e.getCode()) {
		default:
			break;
		}
	}
}
