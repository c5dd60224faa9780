/*
 * Shows a paged list of creditor records in a pull-to-refresh list. Each page is fetched by a POST
 * that passes the page number and page size. The list view, adapter and receiver are all bound to
 * this fragment instance. A broadcast receiver for "creditor_out_intent" is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.norrerio.ui.mine.creditor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.R;
import com.norrerio.beans.CreditorBuyed;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreditorSoldFragment extends Fragment{

	/**
	 * Sent as reqPageNum; loadData(true) resets it to 1.
	 */
	int pageNum = 1;
	/**
	 * Sent as maxResults with every request.
	 */
	int pageSize = 10;
	private Context context;

	private List<CreditorBuyed> creditors;

	CreditorHoldingAdapter adapter;
	private ListView listView;


  PullToRefreshListView refreshListView;


	/**
	 * True only between onStart and onStop.
	 */
	boolean isActive = false;

  @SuppressLint("SimpleDateFormat")
  private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IntentFilter filter = new IntentFilter();
    filter.addAction("creditor_out_intent");
    // The receiver field is set when the fragment is constructed, so it is already non-null here.
    this.getActivity().registerReceiver(receiver, filter);
  }

  @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invests, container,false);
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// context stays null until this point.
		context = getActivity();
		initViews();
	}

	@Override
	public void onStart( ) {
		super.onStart();

		isActive = true;
	}

	@Override
	public void onStop( ) {
		super.onStop();

		isActive = false;
	}

	private void initViews() {

		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		refreshListView = (PullToRefreshListView) getView().findViewById(R.id.invest_list);
		refreshListView.setPullLoadEnabled(false);
		// Pull-up loading is off; more pages load by scrolling to the end instead.
		refreshListView.setScrollLoadEnabled(true);

		creditors = new ArrayList<CreditorBuyed>();
		// The adapter holds this same list instance, so later changes to creditors appear in the
		// list.
		adapter = new CreditorHoldingAdapter(creditors, getActivity());

		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(20);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CreditorItemClickListener(CreditorSoldFragment.this));

		refreshListView.setOnRefreshListener(new RefreshListener(CreditorSoldFragment.this));
		//设置上次刷新列表的时间
		updateRefreshTime();
		// Starts a refresh as soon as the fragment opens, so the first page loads without user
		// action.
		refreshListView.doPullRefreshing(true, 500);
	}

	// 下载数据
	protected void loadData(boolean refresh) {
		// A refresh restarts from the first page; otherwise the current pageNum is requested.
		if (refresh) {
			pageNum = 1;
		}
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
    params.put("maxResults", pageSize);
		HttpClient.getInstance().post("/invest/v1/getUserRecoveryCreditorRecordsCTForApp", params, new TurnInListCallback(this,refresh));
	}


	/**
	 * 更新列表的刷新时间
	 */
  final void updateRefreshTime() {
    long now = System.currentTimeMillis();
    String date = formatTime(now);
    refreshListView.setLastUpdatedLabel(date);
  }

  private String formatTime(long timestamp) {
    // A zero timestamp gives an empty label; otherwise month-day and 24-hour time, with no year.
    return 0 == timestamp ? "" : dateFormat.format(new Date(timestamp));
  }

	@Override
  public void onDetach() {
		super.onDetach();

		// The null check covers a detach that happens before initViews has run.
		if(refreshListView != null) {
			refreshListView.onPullDownRefreshComplete();
      refreshListView.onPullUpRefreshComplete();
		}
	}

  @Override
  public void onDestroy() {

    super.onDestroy();
    // Pairs with the registration in onCreate.
    this.getActivity().unregisterReceiver(receiver);

    if (refreshListView != null) {
      refreshListView.onPullDownRefreshComplete();
      refreshListView.onPullUpRefreshComplete();
    }
  }

  private BroadcastReceiver receiver = new ReloadReceiver(this);

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }




}
