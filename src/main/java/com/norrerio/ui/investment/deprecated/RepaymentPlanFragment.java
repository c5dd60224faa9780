/*
 * Pages the repayment plan of one bid into an XListView. The first page is requested in
 * onActivityCreated, once the views and bidId are ready. The list's pull callbacks schedule
 * further loads after a delay, through Runnables that hold this fragment.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.RepaymentPlan;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.utils.DateUtils;
import com.norrerio.widgets.xlistview.XListView;
import com.norrerio.widgets.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已废弃
 * 债权详情：还款计划
 */
@Deprecated
public class RepaymentPlanFragment extends BaseFragment implements IXListViewListener {

	XListView listView;
	TextView emptyView;
	RepayPlanAdapter listAdapter;
	/**
	 * Page cursor and size sent with each request. A refresh resets pageNum to 1, and nothing in
	 * this class advances it.
	 */
	List<RepaymentPlan> planList = new ArrayList<RepaymentPlan>();
	int pageNum = 1;
	int pageSize = 10;
	private int bidId;
	private Handler handler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Shows the host's loading dialog as soon as the fragment attaches, before any view
		// exists. The host must be a BaseActivity.
		showLoadingDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_invest_record, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (XListView) getView().findViewById(R.id.list_view);
		emptyView = (TextView) getView().findViewById(R.id.empty_record);
		handler = new Handler();
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// Only load-more is offered; pull-to-refresh is turned off.
		listView.setPullRefreshEnable(false);
		// bidId comes from the fragment arguments and defaults to 0. getArguments() must not be
		// null here.
		bidId = getArguments().getInt("bidId", 0);
		loadPlan(true);
	}

	final void loadPlan(boolean isRefresh) {
		if (isRefresh) {
			pageNum = 1;
		}
		RequestParams params = new RequestParams();
		params.put("bidId", bidId);
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		// The callback receives !isRefresh, which is true for a load-more and false for a first or
		// refreshed page.
		HttpClient.getInstance().post("/invest/v1/loanExtRepaymentPlanList", params,
				new RepaymentPlanCallback(this, !isRefresh));
	}

	final void stopRefreshing() {
		// Stops both the header and footer indicators, because one method ends either kind of
		// load, then stamps the current time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTimeInString());
	}

	@Override
	public void onRefresh() {
		// Each pull waits 2000 ms on the handler before its Runnable runs.
		handler.postDelayed(new RepaymentPlanClearRunnable(this), 2000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new RepaymentPlanReloadRunnable(this), 2000);
	}
}
