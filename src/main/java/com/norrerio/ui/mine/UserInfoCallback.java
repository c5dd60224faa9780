/*
 * Handles the account user-info response for MyFragment. On success it shows the header, parses
 * and publishes the user info, refreshes the screen and chains the new-user tip request as type 2.
 * Any other code logs the user out, with an extra toast for a locked account. A 404 connection
 * error swaps the header for the close-tip view.
 */
package com.norrerio.ui.mine;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ToastUtils;

class UserInfoCallback extends HttpCallback {
	final MyFragment fragment;

	UserInfoCallback(MyFragment fragment) { this.fragment = fragment; }

	@Override
	public void onSuccess(JSONObjectFetchResult jsonObjectFetchResult) {
		fragment.dimissLoadingDialog();
		// 设置用户信息
		if ("000000".equals(jsonObjectFetchResult.code)) {
			fragment.headerLayout.setVisibility(View.VISIBLE);
			fragment.closeTipView.setVisibility(View.GONE);
			JSONObject jsonObject = (JSONObject) jsonObjectFetchResult.data;
			if (jsonObject != null) {
				fragment.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(jsonObject);
				// Cookies are initialized after parsing and before refreshUserInfo redraws the
				// screen.
				AppUtils.initCookies(P2PApplication.getInstance());
				fragment.refreshUserInfo();
				if(fragment.userInfo != null){
					P2PApplication.getInstance().setUserInfo(fragment.userInfo);
					Logger2.d("tips", "金融助理页面更新了userinfo");
				}
				// 判断新手提示
				TokenUtils.setBoolean(fragment.getActivity(), "showed_tips", true);
				if (fragment.userInfo != null) {
					RequestParams requestParamsTip = new RequestParams();
					requestParamsTip.put("userId", fragment.userInfo.getId());
					// Request type 2 makes NewUserTipCallback treat the reply as the tip. The
					// request needs the parsed user id, so it is only sent when parsing produced a
					// user.
					fragment.postRequest("/platinfo/v1/getNewTipInfo", requestParamsTip, 2);
				}
			}
		} else if ("200001".equals(jsonObjectFetchResult.code)) {
			fragment.logout();
		} else if ("200008".equals(jsonObjectFetchResult.code)) {
			// The toast is skipped when the fragment is detached, but logout still runs.
			if (fragment.getActivity() != null)
				ToastUtils.getInstant().show(fragment.getActivity(),
						"用户被锁定，请联系客服");
			fragment.logout();
		} else {
			// Every unrecognized code also logs out, so all non-success codes end alike apart from
			// the 200008 toast.
			fragment.logout();
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		fragment.dimissLoadingDialog();
	}

	@Override
	public void onConnectFailure(DMException e) {
		switch (e.getCode()) {
		// Only 404 has a branch; other connection errors leave the views as they are.
		case 404:
			fragment.closeTipView.setVisibility(View.VISIBLE);
			fragment.headerLayout.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
