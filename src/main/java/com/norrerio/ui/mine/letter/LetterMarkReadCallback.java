/*
 * Handles responses to requests sent through LetterInStationActivity.postRequest. The action given
 * at construction picks the handler. Only the code "000000" counts as success; any other code
 * shows the server's description in a toast. onStart shows the loading dialog, and onSuccess and
 * onFailure dismiss it.
 */
package com.norrerio.ui.mine.letter;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 请求OK的回调：区分加载站内信列表、标记站内信已读
 */
class LetterMarkReadCallback extends HttpCallback {
	final LetterInStationActivity activity;
	final int action;

	LetterMarkReadCallback(LetterInStationActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			switch (action) {
			case 1:
				activity.onListLoaded(result);
				break;
			case 2:
				activity.onMarkReadResult(result);
				// The broadcast goes out only after a successful mark-read response, not when the
				// tap happens.
				activity.notifyLetterRead();
				break;
			default:
				break;
			}
		} else {
			ToastUtils.getInstant().show(activity, result.description);
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		switch (exception.getCode()) {
			default:
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}

	@Override
	public void onFailure(Throwable thr) {
		super.onFailure(thr);
		activity.dimissLoadingDialog();
	}
}
