/*
 * Shows the user's capital trading records as a paged pull-to-refresh list. initViews binds an
 * adapter to a records list, installs a listener that calls loadRecords, and starts the first
 * load. loadRecords posts the current page and page size, and TradeRecordCallback writes the reply
 * into the adapter, advances pageNum and ends the list's refresh states. The package-visible
 * fields refreshListView, adapter, pageNum and pageSize are the state these three classes share.
 */
package com.norrerio.ui.mine.trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.beans.TradeRecord;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.TradeRecordDetailAdapter;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交易记录
 * 
 */
public class TradeRecordActivity extends BaseActivity {

	private HttpClient apiClient;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	PullToRefreshListView refreshListView;

	private ListView listView;

	private List<TradeRecord> records;

	TradeRecordDetailAdapter adapter;

	/**
	 * Next page to request. It is reset to 1 on refresh and increased by the callback after each
	 * successful reply, so it is 2 once the first page has arrived.
	 */
	int pageNum = 1;

	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record_activity);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.common_header_tv_title)).setText(R.string.trade_record);
		apiClient = HttpClient.getInstance();
		refreshListView = (PullToRefreshListView) findViewById(R.id.trade_record_activity_listview);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		records = new ArrayList<TradeRecord>();
		adapter = new TradeRecordDetailAdapter(records, this);
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new TradeRecordRefreshListener(this));
		updateLastUpdatedLabel();
		loadRecords(true);

	}

	/***
	 * 获取交易记录列表
	 * 
	 * @param refresh 为 true 时从第一页重新加载
	 */
	void loadRecords(boolean refresh) {
		// Only a refresh rewinds to page 1; a load-more request keeps the page that the last
		// successful reply advanced to.
		if (refresh)
			pageNum = 1;
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		apiClient.post("/user/v1/capitalTradingRecordList", params, new TradeRecordCallback(this, refresh));
	}

	final void updateLastUpdatedLabel() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}

	private String formatTime(long time) {
		// A time of 0 gives an empty label instead of a 1970 date.
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against refreshListView never having been assigned by initViews.
		if (refreshListView != null) {
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
	}
}
