/*
 * Shows the referral page for the user id from the launching intent in a WebView placed inside a
 * pull-to-refresh scroll view. onCreate builds the views, loads the page, and separately posts for
 * the reward rules with a RewardRulesCallback that holds this activity. The title-bar action opens
 * the rules in RecommendDialogActivity with rulesUrl, and a button opens the referral list in
 * WebViewActivity. Pull refresh goes to RecommendRefreshListener, and the WebView is torn down in
 * onDestroy.
 */
package com.norrerio.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.mine.share.ShareFragment;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshScrollView;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

	private String userId;
	private View contentView;
	WebView webView;
	private TextView infoTextView, noticeTextView;
	private ShareFragment shareFragment;
	PullToRefreshScrollView refreshScrollView;
	LinearLayout rootLayout;
	TextView rulesView;
	private Button listButton;
	private TextView titleTextView;
	/**
	 * Passed to the rules dialog as-is; null until assigned.
	 */
	String rulesUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		// Read once and used in both page URLs; a missing extra is null, which string
		// concatenation turns into the text "null".
		userId = getIntent().getStringExtra("userId");
		initViews();
		loadRecommendPage();
		loadRewardRules();
	}

	private void loadRewardRules() {
		HttpClient.getInstance().post("/platinfo/v1/prizeRecommendedAwardRules", new RewardRulesCallback(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		super.initViews();
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
		// Only pull-down refresh is active; pulling up to load more is off.
		refreshScrollView.setPullLoadEnabled(false);
		refreshScrollView.setPullRefreshEnabled(true);
		refreshScrollView.setScrollbarFadingEnabled(true);
		refreshScrollView.setOnRefreshListener(new RecommendRefreshListener(this));
		ScrollView scrollView = refreshScrollView.getRefreshableView();
		// The page body is inflated separately and added into the ScrollView, so its views are
		// found on contentView while title-bar views are found on the activity.
		contentView = View.inflate(this, R.layout.fragment_recommend, null);
		scrollView.addView(contentView);
		titleTextView = (TextView) findViewById(R.id.title);
		rootLayout = (LinearLayout) findViewById(R.id.recommend_layout);
		titleTextView.setText(getString(R.string.title_recommend));
		rulesView = (TextView) findViewById(R.id.action);
		rulesView.setText("奖励规则");
		rulesView.setVisibility(View.VISIBLE);
		rulesView.setOnClickListener(this);
		listButton = (Button) contentView.findViewById(R.id.btn_list);
		listButton.setOnClickListener(this);

		webView = (WebView) contentView.findViewById(R.id.wv_content);
		webView.setBackgroundColor(getResources().getColor(R.color.white));
		findViewById(R.id.btn_refresh).setVisibility(View.GONE);

		infoTextView = (TextView) contentView.findViewById(R.id.info);
		noticeTextView = (TextView) contentView.findViewById(R.id.notice);
		shareFragment = (ShareFragment) getSupportFragmentManager().findFragmentById(R.id.share_fragment);
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		// JavaScript must be on for page scripts to reach the bridge registered below.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// Page scripts reach RecommendJsBridge through the global name hideobject.
		webView.addJavascriptInterface(new RecommendJsBridge(this), "hideobject");
		webView.setWebViewClient(new RecommendWebViewClient(this));
		webView.setWebChromeClient(new RecommendWebChromeClient(this));
	}

	private void loadRecommendPage() {
		showLoadingDialog();
		// With no network, an inline message replaces the page; the loading dialog is shown either
		// way.
		if (NetworkUtils.isNetworkAvailable(this)) {
			webView.loadUrl("https://www.lending-platform.example/wap/recommended/index.html?userId=" + userId + "&show=y");
		} else {
			webView.loadDataWithBaseURL(null, "网络未连接，请检查网络设置", "text/html", "utf-8", null);
		}
		// The header is stamped when loading starts, not when the page finishes.
		refreshScrollView.setLastUpdatedLabel(DateUtils.getCurrentTimeInString());
	}

	@Override
	public void onClick(View v) {
		// Clicks are handled only when BaseActivity.checkClick accepts the id; otherwise nothing
		// runs, not even the base handling in the default branch.
		if (checkClick(v.getId())) {
			switch (v.getId()) {
			case R.id.btn_list:
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("linkUrl", "https://www.lending-platform.example/wap/recommended/list.html?userId=" + userId);
				intent.putExtra("autoTitle", true);
				startActivity(intent);
				break;
			case R.id.action:
				Intent popIntent = new Intent(this, RecommendDialogActivity.class);
				popIntent.putExtra("url", rulesUrl);
				startActivity(popIntent);
				// Replaces the transition animations for this launch; it takes effect because it
				// follows startActivity.
				overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
				break;
			default:
				super.onClick(v);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseWebView();
	}

	/**
	 * Removes the decor view's children, clears both clients so no further callbacks reach them,
	 * then calls destroy last because the WebView cannot be used after it.
	 */
	private void releaseWebView() {
		if (webView != null) {
			((ViewGroup) getWindow().getDecorView()).removeAllViews();
			webView.setVisibility(View.GONE);
			webView.clearCache(true);
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);
			webView.removeAllViews();
			rootLayout.removeView(webView);
			webView.destroy();
		}
	}
}
