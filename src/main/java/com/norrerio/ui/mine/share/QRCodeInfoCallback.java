/*
 * Handles the response to a user-info request for the QR-code share screen. When the result code
 * equals the checked literal and data is present, it parses the user info into the activity, picks
 * a display name and the invite code, and asks the activity to show the QR code. Without an invite
 * code it shows a toast and closes the activity. Other codes and connection failures are ignored,
 * and plain failures go to the base handler.
 */
package com.norrerio.ui.mine.share;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

class QRCodeInfoCallback extends HttpCallback {

	final QRCodeShareActivity activity;
	
	QRCodeInfoCallback(QRCodeShareActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("result", result.toString());
		String errorCode = result.code;
		if ("000000".equals(errorCode)) {
			JSONObject jsonData = (JSONObject) result.data;
			if(null != jsonData){
				activity.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(jsonData);
				if(activity.userInfo.getInviteCode() != null){
					// Uses the login name when the real name is null or empty.
					if(!TextUtils.isEmpty(activity.userInfo.getRealName())){
						activity.realName = activity.userInfo.getRealName();
					}else{
						activity.realName = activity.userInfo.getLoginName();
					}
					activity.inviteCode = activity.userInfo.getInviteCode();
					activity.showQRCode();
				}else{
					ToastUtils.getInstant().show(activity, "获取分享码失败，请重试");
					activity.finish();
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
