/*
 * Shows one notice. onCreate reads the notice id and title from the launching intent. initViews
 * binds the header and body views and configures the WebView. loadNoticeDetail then posts the id
 * to the detail endpoint while a loading dialog is showing, and hands the reply to
 * NoticeDetailCallback. initViews runs before the request, so the views are bound before the
 * callback, which is given this activity, can receive a reply.
 */
package com.norrerio.std.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

/**
 * 公告详情页面
 */
public class NoticeActivity extends BaseActivity {

	TextView dateView;
	TextView sourceView;
	WebView contentWebView;
	
	private String title = "";
	private int noticeId;

	/**
	 * The notice id is the only request parameter, so a launch without the id extra sends -1.
	 */
	private void loadNoticeDetail() {

		RequestParams params = new RequestParams();
		params.put("id", noticeId);

		showLoadingDialog();

		HttpClient.getInstance().post(
				"https://www.lending.example/app/platinfo/v1/articleInfoDetail", params,
				new NoticeDetailCallback(this));

	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void initViews() {

		super.initViews();
		
		TextView titleText = (TextView) findViewById(R.id.main_title_label);
		titleText.setText(title);
		
		dateView = (TextView) findViewById(R.id.notice_date);
		sourceView = (TextView) findViewById(R.id.notice_source);
		contentWebView = (WebView) findViewById(R.id.notice_content);

		// 支持javascript
		contentWebView.getSettings().setUseWideViewPort(true);
		// A wide viewport with overview mode scales the page body to the screen width, and the
		// zoom settings let the reader enlarge it.
		contentWebView.getSettings().setLoadWithOverviewMode(true);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setBuiltInZoomControls(true);
		contentWebView.getSettings().setSupportZoom(true);

		contentWebView.setWebViewClient(new NoticeWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		Intent intent = getIntent();
		if (intent != null) {
			// -1 marks a missing id. The title becomes null when its extra is absent, which
			// replaces the empty default.
			noticeId = intent.getIntExtra("noticeId", -1);
			title = intent.getStringExtra("title");
		}
		this.initViews();
		this.loadNoticeDetail();
	}
}
