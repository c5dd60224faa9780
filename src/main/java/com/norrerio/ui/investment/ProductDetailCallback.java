/*
 * Handles the product-detail response for ReservationActivity and shares the activity's
 * loadedCount and error view with RegionListCallback.
 */
package com.norrerio.ui.investment;

import android.view.View;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class ProductDetailCallback extends HttpCallback {

	final ReservationActivity activity;
	final int what;

	ProductDetailCallback(ReservationActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult r) {
		// On the success code, the loading dialog closes only once both initial requests have
		// counted a success. For example, detail first gives 1, and regions then gives 2.
		if (r.code != null && "000000".equals(r.code)) {
			activity.loadedCount++;
			activity.errorView.setVisibility(View.GONE);
			if (activity.loadedCount == 2) {
				activity.dimissLoadingDialog();
			}
			// what picks the handler, and only 1, the value loadProductDetail passes, has one.
			switch (what) {
			case 1:
				activity.showProductDetail(r);
				break;
			}
		} else {
			activity.dimissLoadingDialog();
			ToastUtils.getInstant().show(activity, r.description);
		}
	}

	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
		activity.dimissLoadingDialog();
		activity.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConnectFailure(DMException e) {
		activity.dimissLoadingDialog();
		// Only a 404 shows the retry view; other codes just close the loading dialog.
		switch (e.getCode()) {
		case 404:
			activity.errorView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
