/*
 * Shows the user's failed loans in a pull-to-refresh list that loads pages of pageSize rows.
 * loadLoanList sends the request, and LoanFailureCallback fills the shared adapter, advances
 * pageNum and stops the indicators. FailureRefreshListener maps a pull down to a reload from page
 * one and a pull up to the next page.
 */
package com.norrerio.ui.mine.loan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.R;
import com.norrerio.beans.LoanInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.utils.InvestEnum;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyLoanFailureFragment extends BaseFragment{

	/**
	 * Package-visible so LoanFailureCallback can complete the refresh states and set the footer
	 * hint.
	 */
	PullToRefreshListView refreshLayout;
	private List<LoanInfo> loanList;
	private ListView listView;
	LoanFailureAdapter adapter;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat =new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * The next page to request. A refresh resets it to 1, and the callback increments it after
	 * each successful response.
	 */
	int pageNum =1;
	int pageSize =10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_pullrefresh_listview, container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Runs from onActivityCreated because getView() must already return the inflated layout.
	 */
	private void initView() {
		refreshLayout= (PullToRefreshListView)getView().findViewById(R.id.rh_project_list);
		loanList= new ArrayList<LoanInfo>();
		adapter= new LoanFailureAdapter(loanList, getActivity(), InvestEnum.LOAN_FAILURE);
		refreshLayout.setPullLoadEnabled(false);
		refreshLayout.setScrollLoadEnabled(true);
		listView= refreshLayout.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(20);
		listView.setVerticalScrollBarEnabled(false);
		int padding =(int)getActivity().getResources().getDimension(R.dimen.default_padding);
		listView.setPadding(padding, padding, padding, 0);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new FailureRefreshListener(this));
		updateRefreshTime();
		refreshLayout.doPullRefreshing(true, 500);
		
	}

	/**
	 * 加载借款列表数据, isRefresh为true时从第一页开始加载
	 */
	void loadLoanList(boolean isRefresh) {
		if (isRefresh) {
			pageNum = 1;
		}
		RequestParams params =new RequestParams();
		params.put("borrowStatus", 3);
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		// The request handle is kept in currentRequest, a BaseFragment field.
		currentRequest= HttpClient.getInstance().post("/user/v1/borrowInfoList", params, new LoanFailureCallback(this, isRefresh));
	}

	/**
	 * 更新显示刷新时间
	 */
	final void updateRefreshTime() {
		String latestTime= formatTime(System.currentTimeMillis());
		refreshLayout.setLastUpdatedLabel(latestTime);
	}
	
	/**
	 * 按自定义的格式化日期信息
	 */
	private String formatTime(long millis) {
		// Zero millis yields an empty label; anything else is formatted with the MM-dd HH:mm
		// pattern.
		return 0==millis ? "" : dateFormat.format(new Date(millis));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The list is set up only in onActivityCreated, so it can still be null here; otherwise
		// any running refresh indicator is stopped.
		if (null != refreshLayout) {
			refreshLayout.onPullDownRefreshComplete();
			refreshLayout.onPullUpRefreshComplete();
		}
	}
}
