/*
 * Base for the encouragement list fragments. It owns the current page number and the in-flight
 * request handle, and builds each request from the subclass's URL and parameters, with a
 * ResultCallback carrying the reset flag. loadData restarts from page one, while requestData with
 * reset false keeps the current page. The pending request is canceled when the fragment is
 * destroyed.
 */
package com.norrerio.ui.mine.coupon;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.utils.DateUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

public abstract class EncouragementBaseFragment extends BaseFragment {
	protected boolean refreshing;
	protected int pageNum = 1;

	private HttpRequestTask requestHandle;

	public abstract PullToRefreshBase getPullToRefreshView();

	public abstract String getRequestUrl();

	public abstract RequestParams getHttpParams();

	public abstract void handleResult(JSONObject json, boolean reset);

	public abstract boolean checkNetWorkAvailable();

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (requestHandle != null) {
			requestHandle.setCanceled(true);
		}
	}

	protected void updateLastUpdatedLabel() {
		getPullToRefreshView().setLastUpdatedLabel(DateUtils.getCurrentTimeInString());
	}

	protected void loadData(boolean showLoadingDialog) {
		requestData(true, showLoadingDialog);
	}

	protected void requestData(boolean reset, boolean showLoadingDialog) {
		if (showLoadingDialog) {
			// Shown before the network check so that the check's failure path can close it.
			showLoadingDialog("加载中...");
		}

		if (!checkNetWorkAvailable()) {
			dimissLoadingDialog();
			return;
		}

		if (reset) {
			// Reset before getHttpParams runs, because subclasses read pageNum there.
			pageNum = 1;
		}

		requestHandle = HttpClient.getInstance().post(getRequestUrl(), getHttpParams(), new ResultCallback(this, reset));
	}

	protected void completeRefresh() {
		PullToRefreshBase refreshBase = getPullToRefreshView();
		refreshBase.onPullDownRefreshComplete();
		refreshBase.onPullUpRefreshComplete();
	}
}
