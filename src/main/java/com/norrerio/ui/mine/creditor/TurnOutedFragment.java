/*
 * Fragment that lists the user's transferred-out creditor records in a pull-to-refresh list and
 * loads them from the server in pages of pageSize. initViews builds the adapter over the
 * fragment's own list, wires item clicks, refresh and scroll loading, and starts an initial
 * pull-down refresh. loadData posts the page request with a CreditorTurnOutCallback that receives
 * this fragment. A broadcast receiver, registered from onCreate until onDestroy, calls for a
 * reload on the "credutor_done_intent" action.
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
import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat") 
public class TurnOutedFragment extends Fragment {
	PullToRefreshListView pullListView;
	private ListView listView;
	private Context context;
	private List<CreditorTurnOutedBean> items;
	TurnOutedAdapter adapter;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	int pageNum = 1;
	int pageSize = 10;
	/**
	 * Set to true in onStart and false in onStop, marking whether the fragment is started.
	 */
	boolean visible = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("credutor_done_intent");
		// The receiver field's initializer runs when the fragment object is constructed, so the
		// field is already set when this registration runs.
		getActivity().registerReceiver(receiver, filter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_creditor_turnedout, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		initViews();
	}
	
	private void initViews() {
		pullListView = (PullToRefreshListView) getView().findViewById(R.id.lv_cetitor_zrz);
		items = new ArrayList<CreditorTurnOutedBean>();
		adapter = new TurnOutedAdapter(items, getActivity());
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(20);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CreditorOutItemClickListener(this));
		pullListView.setOnRefreshListener(new CreditorRefreshListener(this));
		
		refreshTimeLabel();
		
		// Asks the list to begin a pull-down refresh as soon as it is set up, with 500 as the
		// delay argument.
		pullListView.doPullRefreshing(true, 500);
	}
	
	void loadData(boolean clearExisting) {	
		// A clearing load restarts at page 1; otherwise pageNum keeps its current value.
		if(clearExisting) pageNum = 1;
		
		RequestParams params = new RequestParams();
		params.put("reqPageNum", pageNum);
		params.put("maxResults", pageSize);
		
		HttpClient.getInstance().post("/invest/v1/getCreditorTransferedsForApp", params, new CreditorTurnOutCallback(this, clearExisting));
	}
	
	final void refreshTimeLabel() {
		String label = formatTime(System.currentTimeMillis());
		pullListView.setLastUpdatedLabel(label);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		visible = true;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		visible = false;
	}
	
	private String formatTime(long pastTime) {
		// Zero means no time and gives an empty label; any other value is formatted with the
		// month-day hour:minute pattern.
		return (0 == pastTime) ? "" : dateFormat.format(new Date(pastTime));
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		if(null != pullListView) {
			pullListView.onPullDownRefreshComplete();
			pullListView.onPullUpRefreshComplete();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both refresh indicators are stopped so that no loading state is left running when the
		// fragment goes away.
		if(null != pullListView) {
			pullListView.onPullDownRefreshComplete();
			pullListView.onPullUpRefreshComplete();
		}
		// Unregistering here pairs with the registration in onCreate.
		getActivity().unregisterReceiver(receiver);
	}
	
	private BroadcastReceiver receiver = new CreditorRefreshReceiver(this);
}
