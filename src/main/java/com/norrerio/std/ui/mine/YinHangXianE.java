package com.norrerio.std.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.ui.common.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.utils.NetworkUtils;

public class YinHangXianE extends BaseActivity {

	private TextView hintText;
	private TextView subtitleText;
	private WebView webView;

	private void loadBankLimitPage() {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
		if (networkAvailable) {
			webView.loadUrl("https://www.lending-app.example/wap/bank/bankLimit.html");
		} else {
			webView.loadDataWithBaseURL(null, "网络未连接，请检查网络设置",
					"text/html", "utf-8", null);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.title)).setText("银行限额");
		webView = (WebView) findViewById(R.id.wv_webpage);
		webView.setBackgroundColor(getResources().getColor(R.color.layout_bg));
		findViewById(R.id.layout_titlebar).setVisibility(View.GONE);
		hintText = (TextView) findViewById(R.id.tv_reminder);
		subtitleText = (TextView) findViewById(R.id.tv_subtitle);

		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		webView.setWebViewClient(new InPageWebViewClient());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);
		initViews();
		loadBankLimitPage();

	}

}
