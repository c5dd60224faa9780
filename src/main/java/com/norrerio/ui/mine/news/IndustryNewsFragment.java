/*
 * Lists industry-news articles, category 36, in a pull-to-refresh list that loads ten per page and
 * opens the detail screen on tap. Its refresh listener sets the page number and pending flags,
 * then calls loadArticles. IndustryNewsCallback, given this fragment, handles the response.
 */
package com.norrerio.ui.mine.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerio.R;
import com.norrerio.beans.ArticleInfo;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class IndustryNewsFragment extends BaseFragment{

	PullToRefreshListView refreshList;
	NewsListAdapter adapter;
	ListView listView;
	Context context;
	List<ArticleInfo> articles;
	ResponseParser dataManager;
	
	/**
	 * Starts at -1; IndustryNewsRefreshListener sets it to 1 on each pull-down.
	 */
	int pageIndex = -1;
	boolean pullDownPending = false;
	boolean pullUpPending = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
		// Made before any view exists; the adapter built in initViews and the click listener both
		// read this list.
		articles = new ArrayList<ArticleInfo>(15);
		dataManager = ResponseParser.getInstance();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_media_report,
				null);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	
	private void initViews(){
		// getView is non-null only after onCreateView, which is why initViews runs from
		// onActivityCreated.
		refreshList = (PullToRefreshListView) getView().findViewById(R.id.news_list);
		// Pulling up at the end is off; scrolling to the bottom requests more rows instead.
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		adapter = new NewsListAdapter(getActivity(), false, articles);
		listView = refreshList.getRefreshableView();
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new IndustryNewsItemClickListener(this));
		refreshList.setOnRefreshListener(new IndustryNewsRefreshListener(this));
		updateLastRefreshTime();
		// Opening the screen requests a pull-down refresh with a 500 ms argument, after the
		// refresh listener above is in place.
		refreshList.doPullRefreshing(true, 500L);
	}

	final void updateLastRefreshTime(){
		String label = DateUtils.getTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(label);
	}
	
	final void loadArticles(int pageIndex){
		RequestParams params = new RequestParams();
		params.put("catId", "36");
		params.put("reqPageNum", pageIndex);
		params.put("maxResults", 10);
		HttpClient.getInstance().post("/platinfo/v1/articleInfoList", params,
				new IndustryNewsCallback(this));
	}
}
