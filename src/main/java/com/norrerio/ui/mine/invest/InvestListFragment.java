/*
 * Shows a paged list of investment records requested with investStatus 3, in a pull-to-refresh
 * list that refreshes on pull-down and loads further pages when scrolled to the end. initViews
 * builds the list around a SettledInvestAdapter over the records list and attaches an
 * InvestListRefreshListener, which calls loadRecords(true) for a pull-down and loadRecords(false)
 * for a scroll load. loadRecords posts one page request and hands the fragment and the refresh
 * flag to a ListLoadCallback. The records list, pageNum and refreshLayout are the state shared
 * with those helpers.
 */
package com.norrerio.ui.mine.invest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.InvestRecord2;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.DensityUtils;
import com.norrerio.utils.InvestEnum;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:结清标的Fragment
 */
public class InvestListFragment extends Fragment {
	
	private ListView listView;
	PullToRefreshListView refreshLayout;
	/**
	 * Created in initViews and passed to the adapter, so it exists only after the fragment's
	 * activity has been created.
	 */
	private List<InvestRecord2> records;
	SettledInvestAdapter adapter;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Holds only the most recent request from loadRecords; each new call replaces it.
	 */
	private HttpRequestTask request;

	// 用来加载下一页
	int pageNum = 1;
	/**
	 * Sent as maxResults, so each page asks for at most 10 records.
	 */
	int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_list_common, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews calls getView(), so it can only run after onCreateView has returned the
		// inflated layout, which is true by the time onActivityCreated is called.
		initViews();
	}
	
	private void initViews() {
		refreshLayout = (PullToRefreshListView) getView().findViewById(R.id.listView);
		refreshLayout.setPullLoadEnabled(false);
		// Pull-up loading is off, and more pages load when the list is scrolled to its end.
		refreshLayout.setScrollLoadEnabled(true);
		
		records = new ArrayList<InvestRecord2>();
		adapter = new SettledInvestAdapter(records, P2PApplication.getInstance(), InvestEnum.SETTLE);
		listView = refreshLayout.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(20);
		listView.setDividerHeight(DensityUtils.dip2px(P2PApplication.getInstance(), 20));
		listView.setVerticalScrollBarEnabled(false);

		int margin = (int) P2PApplication.getInstance().getResources().getDimension(R.dimen.default_margin_40);
		// The bottom padding is 0, so only the top and the sides get the default_margin_40
		// dimension.
		listView.setPadding(margin, margin, margin, 0);

		listView.setAdapter(adapter);
		
		refreshLayout.setOnRefreshListener(new InvestListRefreshListener(this));
		updateLastUpdatedLabel();

		// The first load goes through doPullRefreshing, not a direct loadRecords call.
		refreshLayout.doPullRefreshing(true, 500);
	}
	
	final void loadRecords(boolean isRefresh) {
		if (isRefresh) {
			// A refresh restarts at page 1; this method reads pageNum but never advances it.
			pageNum = 1;
		}

		RequestParams requestParams = new RequestParams();
		requestParams.put("investStatus", 3);
		requestParams.put("reqPageNum", pageNum);
		requestParams.put("maxResults", pageSize);
		request = HttpClient.getInstance().post(
				"/user/v1/financialInvestList",
				requestParams, new ListLoadCallback(this, isRefresh));
	}

	final void updateLastUpdatedLabel() {
		String text = DateUtils.getCurrentTimeInString();
		refreshLayout.setLastUpdatedLabel(text);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(refreshLayout != null) {
			refreshLayout.onPullDownRefreshComplete();
			refreshLayout.onPullUpRefreshComplete();
		}
		if (request != null) {
			// Only the request held in the request field is marked canceled.
			request.setCanceled(true);
		}
	}
	
}
