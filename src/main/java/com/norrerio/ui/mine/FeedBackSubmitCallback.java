/*
 * Handles the server reply to a feedback submission made from FeedBackActivity. For request type 1
 * it dismisses the loading dialog, then either shows the server's description or thanks the user
 * and closes the screen a second later. Failures dismiss the dialog and show a failure toast.
 */
package com.norrerio.ui.mine;

import android.os.Handler;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class FeedBackSubmitCallback extends HttpCallback{
	final FeedBackActivity activity;

	final int requestType;

	FeedBackSubmitCallback(FeedBackActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult jsonObjectFetchResult) {
		switch (requestType) {
		case 1:
			activity.dimissLoadingDialog();
			// Any code other than "000000" counts as an error, and the server's own description is
			// shown.
			if (!"000000".equals(jsonObjectFetchResult.code)) {
				ToastUtils.getInstant().show(activity, jsonObjectFetchResult.description);
				break;
			}
			ToastUtils.getInstant().show(activity,
					"感谢您的意见反馈");
			// 返回到上一级
			new Handler().postDelayed(new FinishActivityTask(this), 1000);
			break;
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		activity.dimissLoadingDialog();
		ToastUtils.getInstant().show(activity, "提交失败");
	}

	@Override
	public void onConnectFailure(DMException e) {
		// Only code 404 is handled; other codes pass through the switch with no action.
		switch (e.getCode()) {
		case 404:
			activity.dimissLoadingDialog();
			ToastUtils.getInstant().show(activity, "提交失败");
			break;
		}
	}
}
