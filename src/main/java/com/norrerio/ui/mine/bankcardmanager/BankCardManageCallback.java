/*
 * Routes HTTP results for the card-management screen back to the activity. The request type chosen
 * at construction picks which handler receives a successful result. The loading dialog is
 * dismissed on success and on failure, but not on connect failure.
 */
package com.norrerio.ui.mine.bankcardmanager;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class BankCardManageCallback extends HttpCallback {

	final BankCardManageActivity activity;

	final int requestType;

	BankCardManageCallback(BankCardManageActivity activity, int requestType) {
		super();
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(final JSONObjectFetchResult result) {

		activity.dimissLoadingDialog();

		// Only codes 1, 2, 3, 5 and 7 reach a handler; any other code is dropped after the dialog
		// closes.
		switch (requestType) {

		case 1:
			activity.handleCardListResult(result);
			break;
		case 2:
			activity.handleDeleteResult(result);
			break;
		case 3:
			activity.handleOpenAccountResult(result);
			break;

		case 5:
			activity.handleAuthResult(result);
			break;
		case 7:
			activity.handleUserInfoResult(result);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(final Throwable e) {
		super.onFailure(e);
		activity.dimissLoadingDialog();
	}

	@Override
	public void onConnectFailure(final DMException e) {
		// Every error code falls into the empty default, so connect failures are swallowed here.
		switch (e.getCode()) {
		default:
			break;
		}
	}
}
