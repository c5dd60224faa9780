/*
 * Shows the result of a reservation submit from ZhuolicaiOrder, hiding the loading dialog on every
 * path. Code "000000" opens a one-button confirmation dialog, any other code toasts the server's
 * description, and a connection failure toasts a busy message.
 */
package com.norrerio.std.ui.investment;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.ToastUtils;

/**
 * 预约申请的应答
 */
class ApplyLoanCallback extends HttpCallback {

	final ZhuolicaiOrder activity;

	ApplyLoanCallback(ZhuolicaiOrder activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			DialogUtils.showOneBtnDialog(activity, "提交成功！\n等待客服人员与您联系");
		} else {
			ToastUtils.getInstant().show(activity, result.description);
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
		ToastUtils.getInstant().show(activity, "服务器忙，请稍后重试...");
	}
}
