/*
 * Screen listing the user's collected bids with pull-to-refresh and scroll paging. The refresh
 * view is a static field so CollectionAdapter and CollectionLoadCallback can reach it without an
 * activity reference. It holds the view of the most recently created instance. The bid list is
 * shared by reference with the adapter. Loads go through loadData, and the callback appends
 * results and advances pageNum. A registered broadcast receiver removes entries, and it is
 * unregistered in onDestroy.
 */
package com.norrerio.ui.mine.collection;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.Bid;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.InvestEnum;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

	//region view
	public static PullToRefreshListView refreshView;
	private ListView listView;
	//endregion

	//region dataModel
	/** 格式化时间 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Same list object handed to the adapter; the receiver scans it to find positions.
	 */
	List<Bid> bids;
	CollectionAdapter adapter;

	/**
	 * Page to request next, 1-based; loadData resets it on refresh and the load callback
	 * increments it after each successful page.
	 */
	int pageNum = 1;
	int pageSize = 10;
	private Context context;
	//endregion

	//region broadcast

	private BroadcastReceiver receiver = new CollectionRefreshReceiver(this);

	//endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid_detail_list);

		context = this;
		refreshView = (PullToRefreshListView) findViewById(R.id.view_bid_detail_list);
		// Pull-up loading is turned off in favour of loading as the user scrolls.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);

		bids = new ArrayList<Bid>();
		// The adapter keeps this exact list, so adapter changes show in bids.
		adapter = new CollectionAdapter(bids, context, InvestEnum.MY_COLLECTON);
		listView = refreshView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(20);
		listView.setVerticalScrollBarEnabled(false);
		int padding = (int) getResources().getDimension(R.dimen.default_padding);
		listView.setPadding(padding, padding, padding, 0);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CollectionItemClickListener(this));
		refreshView.setOnRefreshListener(new CollectionPullRefreshListener(this));
		// Sets the time label before the first refresh so the header is never blank.
		updateLastUpdatedLabel();
		refreshView.doPullRefreshing(true, 500L);
		initViews();

	}

	@Override
	protected void initViews() {

		super.initViews();

		TextView title = (TextView) findViewById(R.id.tv_name);
		title.setText(R.string.title_mine_view_collection);
		// 注册投资刷新界面INTENT
		IntentFilter intentFilter = new IntentFilter();
		// The receiver stays registered from here until onDestroy unregisters it.
		intentFilter.addAction("com.norrerio.ui.investment");
		registerReceiver(receiver, intentFilter);
	}

	/**
	 * Posts a page request with the current pageNum and pageSize; a refresh first resets pageNum
	 * to 1, so the first page is fetched again.
	 */
	void loadData(boolean isRefresh) {

		if (isRefresh) {
			pageNum = 1;
		}

		RequestParams params = new RequestParams();

		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);

		HttpClient.getInstance().post("/user/v1/favoriteList", params, new CollectionLoadCallback(this, isRefresh));
	}

	/**
	 * 更新"下拉刷新"的时间显示
	 */
	final void updateLastUpdatedLabel() {

		// The label uses the device's current time in "MM-dd HH:mm" form.
		String label = formatTime(System.currentTimeMillis());
		refreshView.setLastUpdatedLabel(label);
	}

	/**
	 * format update time
	 */
	private String formatTime(long time) {
		// A time of zero gives an empty label instead of a formatted date.
		return 0L == time ? "" : dateFormat.format(new Date(time));
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Stops any running refresh animations on the shared view before the screen goes away.
		if (refreshView != null) {
			refreshView.onPullDownRefreshComplete();
			refreshView.onPullUpRefreshComplete();
		}

		unregisterReceiver(receiver);
	}

}
