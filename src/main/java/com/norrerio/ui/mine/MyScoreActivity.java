/*
 * Points screen: after initViews binds the total, usable and frozen texts, the list and the
 * loading and empty layouts, loadPointsInfo posts a request with a MyScoreCallback that holds this
 * activity.
 */
package com.norrerio.ui.mine;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.MyPoints;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

/**
 * 我的积分
 * 
 */
public class MyScoreActivity extends BaseActivity {

	ListView pointsListView;
	ScoreListAdapter pointsAdapter;
	TextView totalPointsText, usablePointsText, frozenPointsText;
	FrameLayout emptyLayout;
	LinearLayout loadingLayout;
	/**
	 * Null until a response is stored.
	 */
	MyPoints pointsInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_score);
		initViews();
		loadPointsInfo();
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView textview = (TextView) findViewById(R.id.tv_title);
		textview.setText(R.string.title_my_score);

		pointsListView = (ListView) findViewById(R.id.points_listView);

		totalPointsText = (TextView) findViewById(R.id.points_total);
		usablePointsText = (TextView) findViewById(R.id.points_usable);
		frozenPointsText = (TextView) findViewById(R.id.points_frozen);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		emptyLayout = (FrameLayout) findViewById(R.id.empty_layout);
	}

	/**
	 * 加载积分信息
	 */
	private void loadPointsInfo() {
		RequestParams params = new RequestParams();
		// Caps a single request at 500 entries; no further pages are requested here.
		params.put("maxResults", 500);
		HttpClient.getInstance().post("/user/v1/pointsInfos", params, new MyScoreCallback(this));
	}
}
