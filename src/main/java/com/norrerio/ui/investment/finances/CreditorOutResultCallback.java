/*
 * Handles an HTTP reply for CreditorOutDetailActivity; the success, failure and connect-failure
 * paths all hide the loading dialog. On code "000000" it broadcasts the "creditor_out_intent" and
 * "credutor_done_intent" actions so other screens can react, then finishes the activity.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ToastUtils;

class CreditorOutResultCallback extends HttpCallback {
	final CreditorOutDetailActivity activity;

	CreditorOutResultCallback(CreditorOutDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		Logger.e("CreditorTurnInFragment_reuslt:", result.toString());
		if("000000".equals(result.code)){
			Intent intent = new Intent("creditor_out_intent");
			activity.sendBroadcast(intent);
			Intent intentDone = new Intent("credutor_done_intent");
			activity.sendBroadcast(intentDone);
			activity.finish();
		}
		// The server description is toasted for every reply, including the success one, after
		// finish has been requested.
		ToastUtils.getInstant().show(activity, result.description);
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}

	@Override
	public void onLoading(Integer now) {
		super.onLoading(now);
	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
		switch (exception.getCode()) {
		default:
			break;
		}
	}

}
