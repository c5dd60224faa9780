/*
 * Lists the investment records of one bid, loaded page by page through an HTTP callback that
 * receives this fragment. A loading dialog opens in onAttach. onActivityCreated then reads the bid
 * id, product id and amounts from the arguments, starts the first load and binds the views. For
 * prodId 15 no request is sent: the dialog is closed and a one-line summary of the invested amount
 * replaces the list. Pull-to-refresh is off, so only load-more fires, and each list callback posts
 * its runnable after a two-second delay.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.AutoBid;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.widgets.xlistview.XListView;
import com.norrerio.widgets.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已废弃
 * 投资详情：投资记录
 */
@Deprecated
public class InvestRecordFragment extends BaseFragment implements IXListViewListener {
	
	private View rootView;
	XListView listView;
	TextView emptyText;
	private TextView summaryText;
	private LinearLayout emptyLayout;
	BaseAdapter adapter;
	private Handler handler;
	/**
	 * Shared with the record callback and runnables; pageNum starts at 1 and pageSize is sent as
	 * maxResults.
	 */
	List<AutoBid> records = new ArrayList<AutoBid>();
	int pageNum = 1;
	int pageSize = 10;
	private int bidId;
	
	private int prodId;
	private double amount;
	private double remainAmount;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		showLoadingDialog();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_invest_record, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadArguments();
		initViews();
	}
	
	private void initViews() {
		listView = (XListView) getView().findViewById(R.id.list_view);
		emptyText = (TextView) getView().findViewById(R.id.empty_record);
		summaryText = (TextView) getView().findViewById(R.id.summary);
		emptyLayout = (LinearLayout) getView().findViewById(R.id.empty_layout);
		handler = new Handler();
		listView.setXListViewListener(this);
		// Load-more is enabled and pull-refresh is disabled, so in practice only onLoadMore is
		// triggered.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		
		// product 15 shows a summary line instead of the record list
		if (prodId == 15) {
			listView.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
			summaryText.setVisibility(View.VISIBLE);
			
			// Truncates to int, so a difference under 1 counts as zero. Example: amount 500000 and
			// remainAmount 200000 give 300000, shown as 30 万元. A difference of 0.5 gives 0 and the
			// "no records" text.
			int tmp = (int) (amount - remainAmount);
			Log.i("test", "tmp:" + tmp);
		if (tmp == 0) {
		summaryText.setText("该标没有相关投资记录");
		} else {
			summaryText.setText("某股份制银行一次性投入" + MoneyUtils.formatShow((amount - remainAmount) / 10000) + " 万元");
		}
		}
	}
	
	private void loadArguments() {
		bidId = getArguments().getInt("bidId", 0);
		
		prodId = getArguments().getInt("prodId", 0);
		amount = getArguments().getDouble("amount", 0.0);
		remainAmount = getArguments().getDouble("remainAmount");
		loadRecords(true);
	}
	
	final void loadRecords(boolean isRefresh) {
		// For prodId 15 the only work is to close the dialog opened in onAttach, because the
		// summary is built from the arguments.
		if (prodId == 15) {
			dimissLoadingDialog();
		} else {
		// A refresh starts again from page 1; otherwise the current pageNum is requested.
		if (isRefresh) {
			pageNum = 1;
		}
		RequestParams params = new RequestParams();
		params.put("bidId", bidId);
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		HttpClient.getInstance().post("/invest/v1/loanExtInvestRecordList", params, new InvestRecordCallback(this, isRefresh));
		}
	}
	
	/**
	 * Ends both list animations and stamps the current time as the refresh time.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTimeInString());
	}
	
	@Override
	public void onRefresh() {
		handler.postDelayed(new InvestRecordClearRunnable(this), 2000);
	}
	
	@Override
	public void onLoadMore() {
		handler.postDelayed(new InvestRecordRefreshRunnable(this), 2000);
	}
	
}
