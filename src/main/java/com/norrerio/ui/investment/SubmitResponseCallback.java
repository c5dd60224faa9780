/*
 * Receives the reservation submit response. Success, failure and connection failure each dismiss
 * the loading dialog. Only a "000000" code also shows a one-button result dialog and records the
 * submit event.
 */
package com.norrerio.ui.investment;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

/**
 * 
 * @ClassName: SubmitResponseCallback
 * 
 */
class SubmitResponseCallback extends HttpCallback {

	final ReservationActivity activity;

	SubmitResponseCallback(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		super.onSuccess(result);
		activity.dimissLoadingDialog();
		String code = result.code;
		if (code != null && "000000".equals(code)) {
			String msg = "提交成功！\n等待客服人员与您联系";
			// A city label other than 武汉市 swaps in the out-of-area message, but the dialog and the
			// tracking call still run.
			if (!"武汉市".equals(activity.cityText.getText().toString())) {
				msg = "目前平台仅承接武汉本地项目，异地业务开通后会及时与您联系！";
			}
			DialogUtils.showOneBtnDialog(activity, msg, new SubmitDialogListener(this));
			activity.trackSubmitEvent();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}

	@Override
	public void onConnectFailure(DMException cause) {
		activity.dimissLoadingDialog();
	}
}
