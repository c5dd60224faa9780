/*
 * Handles the province/city list response. It parses the data into the activity's provinces for
 * the region picker and counts toward the same two-success total as ProductDetailCallback.
 */
package com.norrerio.ui.investment;

import android.view.View;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

class RegionListCallback extends HttpCallback {

	final ReservationActivity activity;

	RegionListCallback(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(JSONObjectFetchResult r) {
		String code = r.code;
		// With a null code nothing here changes: no counter, dialog or error view update.
		if (code != null) {
			if ("000000".equals(code)) {
				activity.loadedCount++;
				activity.errorView.setVisibility(View.GONE);
				// Both initial requests must succeed before the loader closes, so the order they
				// arrive in does not matter.
				if (activity.loadedCount == 2) {
					activity.dimissLoadingDialog();
				}
				activity.provinces = ResponseParser.getInstance()
						.parseProviceInfo(r.data);
			} else {
				activity.dimissLoadingDialog();
				ToastUtils.getInstant().show(activity, r.description);
			}
		}
	}

	@Override
	public void onFailure(Throwable t) {
		// Any transport failure hides the loader and shows the retry view, whereas
		// ProductDetailCallback shows it only for a 404.
		activity.dimissLoadingDialog();
		activity.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoading(Integer progress) {

	}

	@Override
	public void onConnectFailure(DMException exception) {
		activity.dimissLoadingDialog();
		activity.errorView.setVisibility(View.VISIBLE);
	}

}
