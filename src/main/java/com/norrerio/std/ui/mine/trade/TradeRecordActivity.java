/*
 * Shows the user's trade records as a paged list inside a pull-to-refresh view. onCreate sets the
 * layout and calls initViews, which wires the list to an adapter over the records list, registers
 * the refresh listener and starts a first pull refresh. loadRecords posts the page number and page
 * size, and hands the result to a response handler built with this activity and the refresh flag.
 * onDestroy ends any pull-down or pull-up state that is still open.
 */
package com.norrerio.std.ui.mine.trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.p2p.widgets.pullrefresh.PullToRefreshListView;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.beans.TradeRecord;
import com.norrerio.std.ui.home.TradeRecordAdapter;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交易记录
 */
public class TradeRecordActivity extends BaseActivity {
	/**
	 * Sent as reqPageNum. It starts at 1 and loadRecords resets it to 1 on each refresh; this
	 * class never advances it.
	 */
	int pageNum = 1;
	int pageSize = 10;
	PullToRefreshListView refreshListView;
	private HttpClient httpClient;
	TradeRecordAdapter adapter;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private ListView listView;

	private String formatTime(long timeMillis) {
		// A zero timestamp gives an empty label. Otherwise the "MM-dd HH:mm" pattern turns 5 March
		// at 14:07 into "03-05 14:07".
		return timeMillis == 0 ? "" : dateFormat.format(new Date(timeMillis));
	}

	/**
	 * A refresh goes back to page 1. A scroll load keeps the current pageNum.
	 */
	final void loadRecords(final boolean isRefresh) {
		if (isRefresh) {
			pageNum = 1;
		}
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		httpClient.post("https://www.lending.example/app/user/v1/capitalTradingRecordList", params,
				new TradeRecordResponseHandler(this, isRefresh));
	}

	/**
	 * Created in initViews and passed to the adapter, so the list rows come from this list.
	 */
	private List<TradeRecord> records;

	final void updateRefreshTime() {
		String time = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(time);
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.tv_header_title))
				.setText(R.string.trade_hfxq);
		httpClient = HttpClient.getInstance();
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Loading is started by scrolling to the bottom, not by pulling up.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		records = new ArrayList<TradeRecord>();
		adapter = new TradeRecordAdapter(records, this);
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		refreshListView
				.setOnRefreshListener(new TradeRecordRefreshListener(this));
		// Sets the last-updated label before the first refresh starts.
		updateRefreshTime();
		refreshListView.doPullRefreshing(true, 500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initViews, which looks up its views.
		setContentView(R.layout.activity_matchcoupon);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against initViews not having run before the activity is destroyed.
		if (refreshListView != null) {
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
	}
}
