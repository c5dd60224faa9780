/*
 * Base fragment that shows one paged list of T items in a pull-to-refresh list, with a no-network
 * view that retries when tapped. onCreateView inflates the layout, wires the adapter and
 * listeners, adds an optional footer, then loads the first page with a dialog. Subclasses supply
 * the adapter, header, footer and JSON parsing. handleResult merges each response into the
 * adapter, decides whether more pages remain, and toggles the header and footer for the empty
 * case.
 */
package com.norrerio.ui.mine.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

public abstract class AbstractPullListViewFragment<T> extends EncouragementBaseFragment {
	private PullToRefreshListView pullListView;
	private ListView listView;
	private ObjectListAdapter<T> adapter;
	private View footView;
	private View headView;

	/**
	 * Package-private so RetryClickListener and ShowRetryRunnable can reach its retry progress
	 * view.
	 */
	View emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pull_listview, null);
		initViews(view);
		attachFootView(view);
		loadData(true);
		return view;
	}

	private void initViews(View view) {
		emptyView = view.findViewById(R.id.no_network);
		adapter = getAdapter();

		pullListView = (PullToRefreshListView) view.findViewById(R.id.pull_list_view);

		// Pulling down refreshes from page one, while reaching the end of the list loads more by
		// scrolling instead of by a pull-up gesture.
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setPullRefreshEnabled(true);

		listView = pullListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		// 去掉分割线
		listView.setDivider(null);
		listView.setFooterDividersEnabled(false);

		listView.setAdapter(adapter);

		pullListView.setOnRefreshListener(new PullDownRefreshListener(this));
		emptyView.setOnClickListener(new RetryClickListener(this));

	}

	private void attachFootView(View view) {
		headView = getHeadView();

		footView = getFootView();

		if (footView != null) {
			ViewGroup container = (ViewGroup) view;
			// Appended as the last child of the inflated root rather than as a list footer, so the
			// root of this layout must be a ViewGroup.
			container.addView(footView);
		}
	}

	private void updateEmptyState() {
		if (listView != null && headView != null) {
			// Removing the header first stops it being added twice over repeated results. An empty
			// adapter shows the header in place of rows and disables the list.
			listView.removeHeaderView(headView);
			if (adapter.getCount() == 0) {
				listView.addHeaderView(headView);
				listView.setEnabled(false);
			} else {
				listView.removeHeaderView(headView);
				listView.setEnabled(true);
			}
		}
		if (footView != null) {
			footView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public PullToRefreshBase getPullToRefreshView() {
		return pullListView;
	}


	@Override
	public void handleResult(JSONObject json, boolean reset) {
		if (json == null) {
			return;
		}
		if (reset) {
			// A reset response replaces the rows instead of appending to them.
			adapter.removeAll();
		}
		if (json.getJSONArray("list") != null) {
			List<T> list = parseData(json.getJSONArray("list").toString());
			adapter.addAll(list);
			int total = json.getIntValue("recordCount");

			// Paging ends when an appended page is short of the 10-row page size or the adapter
			// already holds recordCount rows. Example: recordCount 25 with a first page of 10
			// leaves more data. A later page of 5 brings the total to 15 and, being under 10, ends
			// paging with the no-more-data hint. An empty reset with recordCount 0 also ends
			// paging, with a blank hint.
			if ((!reset && list.size() < 10) || adapter.getCount() == total) {
				pullListView.setHasMoreData(false);
				if (list.isEmpty()) {
					((FooterLoadingLayout) pullListView.getFooterLoadingLayout()).setHintText("");
				} else {
					((FooterLoadingLayout) pullListView.getFooterLoadingLayout()).setHintText(getString(R.string.no_more_data));
				}
			} else {
				pullListView.setHasMoreData(true);
			}
			updateEmptyState();
		}
	}

	@Override
	public boolean checkNetWorkAvailable() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			pullListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			return true;
		} else {
			// Without network the list is hidden behind the retry view and any running pull
			// animation is stopped.
			emptyView.setVisibility(View.VISIBLE);
			pullListView.setVisibility(View.GONE);
			ToastUtils.getInstant().show(getActivity(), getString(R.string.network_not_available));
			completeRefresh();
		}
		return false;
	}

	public abstract ObjectListAdapter getAdapter();

	public abstract View getFootView();

	public abstract View getHeadView();

	public abstract List<T> parseData(String jsonString);
}
