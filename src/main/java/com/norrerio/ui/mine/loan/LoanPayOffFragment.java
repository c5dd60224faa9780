/*
 * Shows the paid-off loan list as a paged, pull-to-refresh list. initView wires a
 * LoanRecordAdapter, built with LOAN_PAY_OFF, to the ListView and triggers the first refresh.
 * loadData then posts borrowStatus 2 with the current page to /user/v1/borrowInfoList.
 * LoanPayOffRequestCallback, LoanPayOffRefreshListener and LoanPayOffItemClickListener reach back
 * into the package-visible adapter, pullListView, pageNum, pageSize and loadData, so those members
 * form the state this fragment shares with them.
 */
package com.norrerio.ui.mine.loan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.R;
import com.norrerio.beans.LoanInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.InvestEnum;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoanPayOffFragment extends Fragment  {
	/**
	 * Package-visible so the request callback can clear it, fill it and notify it.
	 */
	LoanRecordAdapter adapter;
	private ListView listView;
	PullToRefreshListView pullListView;
	private HttpRequestTask request;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private List<LoanInfo> loanList; 
	/**
	 * pageNum is the next page to ask for: a refresh resets it to 1, and the callback advances it
	 * after each success code.
	 */
	int pageNum=1,pageSize=10;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_loan, container,false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView, because initView reads getView(), which is only
		// set once onCreateView has returned.
		initView();
	}

	private void initView() {
		pullListView = (PullToRefreshListView) getView().findViewById(R.id.pullRefreshListView);
		loanList = new ArrayList<LoanInfo>();		
		adapter = new LoanRecordAdapter(loanList, getActivity(),InvestEnum.LOAN_PAY_OFF);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		// With no divider drawable, the divider height leaves a 20-pixel gap between rows.
		listView.setDividerHeight(20);
		listView.setVerticalScrollBarEnabled(false);
		int padding = (int) getActivity().getResources().getDimension(R.dimen.small_margin);
		// Bottom padding is 0, so the last row reaches the bottom edge.
		listView.setPadding(padding,padding, padding, 0);		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new LoanPayOffItemClickListener(this));
		// The refresh listener is set before doPullRefreshing, so the first refresh reaches
		// loadData.
		pullListView.setOnRefreshListener(new LoanPayOffRefreshListener(this));
		updateLastUpdatedLabel();
		pullListView.doPullRefreshing(true, 500);
	}
	void loadData(boolean isRefresh) {
		if (isRefresh) {
			pageNum=1;
		}
		RequestParams rp = new RequestParams();
		// Status 2 selects this list; LoanRepaymentFragment sends 1 to the same endpoint.
		rp.put("borrowStatus",2);
		rp.put("reqPageNum", pageNum);
		rp.put("maxResults", pageSize);
		// Only the latest request is kept, so onDestroy can cancel just that one.
		request = HttpClient.getInstance().post("/user/v1/borrowInfoList",
				rp, new LoanPayOffRequestCallback(this,isRefresh));
	}

	final void updateLastUpdatedLabel() {
		String label = formatTime(System.currentTimeMillis());
		pullListView.setLastUpdatedLabel(label);
	}
	private String formatTime(long time) {
		// A time of 0 gives an empty label; otherwise the format is month-day hour:minute.
		return (0 == time) ? "" : dateFormat.format(new Date(time));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The null check is needed because pullListView is only set in initView, which may never
		// have run.
		if (pullListView != null) {
			pullListView.onPullDownRefreshComplete();
			pullListView.onPullUpRefreshComplete();
		}
		if (request != null) {
			request.setCanceled(true);
		}
	}
	
}
