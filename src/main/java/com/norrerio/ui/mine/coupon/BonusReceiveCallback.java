/*
 * Handles the reply to a bonus receive request for its BonusFragment. Each of the three handlers
 * closes the loading dialog. Only the success code reloads the list, broadcasts that a bonus was
 * received and shows a success toast; any other code shows the server's description.
 */
package com.norrerio.ui.mine.coupon;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class BonusReceiveCallback extends HttpCallback {
	final BonusFragment fragment;

	BonusReceiveCallback(BonusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		fragment.dimissLoadingDialog();
		// Skips all UI work once the fragment is no longer attached to an activity.
		if (fragment.getActivity() == null) return;
		if ("000000".equals(result.code)) {
			// Reloads from page one without a dialog so the received row is shown with its new
			// status.
			fragment.loadData(false);
			Intent intent = new Intent();
			intent.setAction(BroadcastActions.ACTION_BONUS_RECEIVED);
			fragment.getActivity().sendBroadcast(intent);
			ToastUtils.getInstant().show(fragment.getActivity(), "红包领取成功！");
		} else {
			ToastUtils.getInstant().show(fragment.getActivity(), result.description);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		fragment.dimissLoadingDialog();
	}

	@Override
	public void onConnectFailure(DMException e) {
		fragment.dimissLoadingDialog();
	}
}
