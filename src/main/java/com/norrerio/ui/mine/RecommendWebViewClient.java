/*
 * Web view client for the recommend screen that keeps navigation out of the embedded page by
 * opening every link in WebViewActivity, titled as the earnings page. When a page finishes, the
 * root layout is made visible and the loading dialog is dismissed. A load error replaces the
 * content with a busy-server message.
 */
package com.norrerio.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrerio.ui.common.WebViewActivity;

class RecommendWebViewClient extends WebViewClient{
	
	final RecommendActivity activity;
	
	RecommendWebViewClient(RecommendActivity a){
		this.activity = a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(TextUtils.equals("http://www.p2p-lending.example/wap/invite/rules.html",url)){}
		Intent webIntent = new Intent(activity,WebViewActivity.class);
		webIntent.putExtra("linkUrl", url);
		webIntent.putExtra("title", "我的收益");
		activity.startActivity(webIntent);
		// Returning true stops this web view from loading the URL itself.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Any finished page shows the root layout, so it stays hidden until the first load
		// completes.
		activity.rootLayout.setVisibility(View.VISIBLE);
		activity.dimissLoadingDialog();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The replacement text is loaded as UTF-8 HTML with no base URL.
		activity.webView.loadDataWithBaseURL(null,
				"服务器较为繁忙，请稍后再试！", "text/html", "utf-8", null);
	}

}
