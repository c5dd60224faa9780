/*
 * Shows an HTML string from the html intent extra in a WebView with JavaScript, wide viewport and
 * zoom enabled, and takes the WebView apart when the activity is destroyed.
 */
package com.norrerio.ui.investment.finances;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;

/**
 * 类名称: BusinessBaoDetailActivity. <br/>
 * <p/>
 * 功能描述: 展示生意宝详情.
 */
public class BusinessBaoDetailActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private WebView webView;
    private String html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_bao_detail);
        // Read before initViews, which loads it straight into the WebView.
        html = getIntent().getStringExtra("html");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        rootLayout = (LinearLayout) findViewById(R.id.root);
        ((TextView) findViewById(R.id.title)).setText("产品详情");
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Loads the string as inline data rather than a URL; the charset in the MIME type tells
        // the WebView to read it as UTF-8.
        webView.loadData(html, "text/html; charset=UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    private void releaseWebView() {
        if (webView != null) {
            // Emptying the decor view first detaches the whole window content. The WebView is then
            // cleared, unhooked from its clients, removed from rootLayout and destroyed last,
            // because it cannot be used after destroy.
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            root.removeAllViews();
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
