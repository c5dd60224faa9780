/*
 * Handles the user-info response for the share fragment. When the result code equals the checked
 * literal and data is present, it stores the parsed user info, builds the share link from the
 * invite code and runs the share for the chosen type. A missing invite code only shows a toast.
 * Other codes and connection failures are ignored, and plain failures go to the base handler.
 */
package com.norrerio.ui.mine.share;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

class ShareInfoCallback extends HttpCallback {

	final ShareFragment fragment;

	ShareInfoCallback(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("result", result.toString());
		String errorCode = result.code;
		if ("000000".equals(errorCode)) {
			JSONObject jsonData = (JSONObject) result.data;
			if (null != jsonData) {
				fragment.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(jsonData);
				if (fragment.userInfo.getInviteCode() != null) {
					fragment.shareUrl = "http://www.invite-portal.example/wap/invite/reg.html?inviteCode=" + fragment.userInfo.getInviteCode();
					fragment.shareByType();
				} else {
					ToastUtils.getInstant().show(fragment.context, "获取分享码失败，请重试");
					return;
				}
			}
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onLoading(Integer progress) {

	}

	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
	}

	@Override
	public void onConnectFailure(DMException exception) {
		switch (exception.getCode()) {
		}
	}

}
