/*
 * Handles one paged load request for an EncouragementBaseFragment. Every outcome first closes the
 * loading dialog and ends the pull-to-refresh state. A success whose code is exactly "000000"
 * advances the page number, passes the data object and the reload flag to the fragment, and then
 * updates its last-updated label. Any other code shows the server's description as a toast and
 * stops there.
 */
package com.norrerio.ui.mine.coupon;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class ResultCallback extends HttpCallback {
	final EncouragementBaseFragment fragment;
	final boolean reload;

	ResultCallback(EncouragementBaseFragment fragment, boolean reload) {
		this.fragment = fragment;
		this.reload = reload;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		fragment.dimissLoadingDialog();
		fragment.completeRefresh();
		String code = result.code;
		// A null code counts as failure as well, so pageNum advances only on a confirmed success.
		if (code == null || !"000000".equals(code)) {
			ToastUtils.getInstant().show(fragment.getActivity(),
					result.description);
			return;
		}
		// Incremented before handleResult runs, so the fragment already sees the next page number
		// while it handles this page.
		fragment.pageNum++;
		JSONObject jo = (JSONObject) result.data;
		fragment.handleResult(jo, reload);
		fragment.updateLastUpdatedLabel();
	}

	@Override
	public void onFailure(Throwable arg0) {
		super.onFailure(arg0);
		fragment.dimissLoadingDialog();
		fragment.completeRefresh();
	}

	@Override
	public void onConnectFailure(DMException e) {
		fragment.dimissLoadingDialog();
		fragment.completeRefresh();
		switch (e.getCode()) {
		default:
			break;
		}
	}
}
