/*
 * Shows the user's in-station letters as a paged pull-to-refresh list and marks a letter read when
 * it is tapped. onCreate sets up the shared letters list and parser, builds the views, then loads
 * page 1. loadLetters sends list requests answered by LetterListCallback, which fills letters and
 * advances pageNum. Taps go to LetterItemClickListener, which sends its request through
 * postRequest; LetterMarkReadCallback then runs onMarkReadResult and notifyLetterRead. The helper
 * classes read and write letters, adapter, refreshLayout and pageNum directly.
 */
package com.norrerio.ui.mine.letter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.Letter;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ResponseParser;
import com.norrerio.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LetterInStationActivity extends BaseActivity {

	PullToRefreshListView refreshLayout;

	private ListView listView;
	LetterAdapter adapter;
	/**
	 * The activity's working copy of the letters; the adapter shows a separate copy that
	 * updateList refreshes.
	 */
	List<Letter> letters;

	ResponseParser letterParser;

	// 用来加载下一页
	int pageNum = 1;
	/**
	 * Sent as maxResults, and LetterListCallback compares each page's size with it to detect the
	 * last page.
	 */
	int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_message_letters);
		letters = new ArrayList<Letter>(15);
		letterParser = ResponseParser.getInstance();

		initViews();
		loadFirstPage();
	}

	/**
	 * action selects what LetterMarkReadCallback does on success: 1 runs onListLoaded, 2 runs
	 * onMarkReadResult and sends the read broadcast, and any other value does nothing.
	 */
	final void postRequest(String uri, RequestParams params, int action) {
		HttpClient.getInstance().post(uri, params,
				new LetterMarkReadCallback(this, action));
	}

	/**
	 * Broadcasts LETTER_READ_ACTION in the default category.
	 */
	final void notifyLetterRead() {
		Intent intent = new Intent(BroadcastActions.LETTER_READ_ACTION);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		sendBroadcast(intent);
		Logger2.d("阅读站内信成功，发出广播，通知金融助理页面刷新数据");
	}

	/**
	 * Empty hooks that LetterMarkReadCallback calls after a success code.
	 */
	protected void onListLoaded(JSONObjectFetchResult result) {

	}

	protected void onMarkReadResult(JSONObjectFetchResult result) {

	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView textView = (TextView) findViewById(R.id.txv_title_text);
		textView.setText(R.string.tv_message_letter);
		refreshLayout = (PullToRefreshListView) findViewById(R.id.listView);
		refreshLayout.setPullLoadEnabled(false);
		refreshLayout.setScrollLoadEnabled(true);

		adapter = new LetterAdapter(LetterInStationActivity.this, letters);
		listView = refreshLayout.getRefreshableView();
		listView.setFooterDividersEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		// A ColorDrawable of color 0 is fully transparent, so pressed rows show no highlight.
		listView.setSelector(new ColorDrawable(0));

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LetterItemClickListener(this));

		refreshLayout.setOnRefreshListener(new LetterRefreshListener(this));
		updateLastUpdatedLabel();
	}

	private void loadFirstPage() {
		// Loads page 1 directly, without the pull-down animation.
		loadLetters(true);
	}

	void loadLetters(boolean isRefresh) {
		if (isRefresh) {
			// LetterListCallback advances pageNum after each successful page, so a scroll load
			// asks for the page that follows the last one received.
			pageNum = 1;
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqPageNum", pageNum);
		requestParams.put("maxResults", pageSize);
		HttpClient.getInstance().post("/user/v1/letterList",
				requestParams, new LetterListCallback(this, isRefresh));
	}

	final void updateLastUpdatedLabel() {
		String text = DateUtils.getCurrentTimeInString();
		refreshLayout.setLastUpdatedLabel(text);
	}

}
