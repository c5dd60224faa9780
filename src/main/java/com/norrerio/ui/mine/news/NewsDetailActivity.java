/*
 * Shows one article: it reads the article id and screen title from the launching intent and sets
 * up a WebView for the body. It then posts the id to the detail endpoint, and NewsDetailCallback
 * receives the response.
 */
package com.norrerio.ui.mine.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

public class NewsDetailActivity extends BaseActivity {
	
	private int noticeId;
	TextView headlineText;
	TextView publishTimeText;
	WebView webView;
	TextView sourceText;
	private String title = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		Intent intent = getIntent();
		if(intent != null){
			// Without the extra, the id stays -1 and is still sent in the request.
			noticeId = intent.getIntExtra("noticeId", -1);
			title = intent.getStringExtra("title");
		}
		initViews();
		// Called after initViews, so the WebView and text views are already looked up when the
		// request starts.
		loadDetail();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void initViews() {
		super.initViews();
		TextView titleText = (TextView) findViewById(R.id.title_text_view);
		titleText.setText(title);
		
		headlineText = (TextView) findViewById(R.id.headline);
		publishTimeText = (TextView) findViewById(R.id.publish_time);
		webView = (WebView) findViewById(R.id.news_detail);
		sourceText = (TextView) findViewById(R.id.source);
		
		WebSettings settings = webView.getSettings();
		// Wide viewport plus overview mode lays the page out at its own width and zooms out to fit
		// the screen; text is then scaled to 300 percent.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setTextZoom(300);
		webView.setWebViewClient(new NewsDetailWebViewClient(this));

	}
	
	private void loadDetail(){
		RequestParams params = new RequestParams();
		params.put("id", noticeId);
		showLoadingDialog();
		HttpClient.getInstance().post("/platinfo/v1/articleInfoDetail",
				params, new NewsDetailCallback(this));
	}
}
