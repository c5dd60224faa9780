/*
 * Lists the user's favourited bids in a pull-to-refresh list that is filled from a favourites
 * request. onCreate wires the list view, a CollectionAdapter over the shared bids list, and the
 * item-click and refresh listeners. It then stamps the refresh label, schedules a pull refresh
 * after 500 ms, and only then calls initView, which registers a broadcast receiver. onDestroy
 * completes any pending refresh state, clears the static list view only when this instance owns
 * it, and unregisters the receiver.
 */
package com.norrerio.std.ui.mine.collection;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.p2p.widgets.pullrefresh.PullToRefreshListView;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.beans.Bid;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.InvestUtil;
import com.norrerio.std.utils.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
	private ListView listView;
	List<Bid> bids;
	CollectionAdapter adapter;

	/**
	 * This field is static, so it can outlive this activity, and a newer instance may have
	 * replaced it; that is why onDestroy checks the view's context before clearing it.
	 */
	public static PullToRefreshListView refreshListView;

	private Context context;

	/**
	 * 格式化日期
	 */
	@SuppressLint("SimpleDateFormat") private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * A time of 0 yields an empty label; any other value is shown as month-day and hour:minute.
	 */
	private String formatTime(long time) {
		if (0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}

	private BroadcastReceiver receiver = new CollectionRefreshReceiver(this);

	/**
	 * The page number starts at 1 and is reset to 1 by every refreshing load; this class never
	 * advances it.
	 */
	int pageNum = 1;
	int pageSize = 10;

	/**
	 * A refreshing load always asks for page 1. Every request carries the current page number and
	 * a page size of 10, and the results go to a CollectionListCallback that holds this activity
	 * and the refresh flag.
	 */
	final void loadCollectionList(boolean refresh) {
		if (refresh) {
			pageNum = 1;
		}
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		HttpClient.getInstance().post("https://www.lender.example/app/user/v1/favoriteList", params,
				new CollectionListCallback(this, refresh));
	}

	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		// 更新下拉刷新时间
		if (refreshListView != null) {
			refreshListView.setLastUpdatedLabel(label);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.my_collection);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norrerio.std.ui.investment");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		context = this;
		refreshListView = (PullToRefreshListView) findViewById(R.id.collection_list);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);

		bids = new ArrayList<Bid>();
		adapter = new CollectionAdapter(bids, context, InvestUtil.MY_COLLECTON);
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(20);
		listView.setVerticalScrollBarEnabled(false);
		int padding = (int) getResources().getDimension(R.dimen.line_4);
		listView.setPadding(padding, padding, padding, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectionItemClickListener(this));

		refreshListView.setOnRefreshListener(new CollectionRefreshListener(this));

		updateRefreshTime();
		refreshListView.doPullRefreshing(true, 500L);

		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshListView != null) {
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			// Only the instance whose context owns the view clears it, so a newer activity's list
			// is left in place.
			if (refreshListView.getContext() == this) {
				refreshListView = null;
			}
		}
		// This pairs with the registerReceiver call in initView, which runs once per instance.
		unregisterReceiver(receiver);
	}
}
