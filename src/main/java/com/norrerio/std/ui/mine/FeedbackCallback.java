/*
 * Turns the feedback-post reply into UI, hiding the loading dialog on every path. A code other
 * than "000000" toasts the server's description, and a connection failure toasts a submit-failed
 * message.
 */
package com.norrerio.std.ui.mine;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 意见反馈的应答：成功时致谢并返回上一级
 */
class FeedbackCallback extends HttpCallback {

	final YiJianFanKui activity;
	/**
	 * Request tag given at construction. Only the value 1 leads to the thank-you toast and
	 * finish().
	 */
	final int what;

	FeedbackCallback(YiJianFanKui activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if (!"000000".equals(result.code)) {
			ToastUtils.getInstant().show(activity, result.description);
		} else if (what == 1) {
			ToastUtils.getInstant().show(activity, "感谢您的意见反馈");
			activity.finish();
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
		ToastUtils.getInstant().show(activity, "提交失败");
	}
}
