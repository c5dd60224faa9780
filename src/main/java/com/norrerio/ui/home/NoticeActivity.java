/*
 * Shows a page such as a notice in a WebView, taking its title and URL from the "title" and
 * "loadUrl" intent extras. Both are read in onCreate before initViews uses them. initViews sets
 * the header, configures the WebView and attaches NoticeWebViewClient, which consults
 * interceptUrl. NoticeCloseListener tears the WebView down and finishes the activity when the back
 * image is tapped.
 */
package com.norrerio.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;

/**
 * 网页界面 主要用来显示公告之类的
 */
public class NoticeActivity extends BaseActivity {

    WebView webView;
    /**
     * 标题，子标题
     */
    private TextView titleView, subtitleView;
    private LinearLayout container;
    private String title = "";
    private String loadUrl;// 地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        Intent intent = this.getIntent();
        if (intent != null) {
            // getStringExtra yields null for a missing extra, so title can become null here
            // despite its "" default; loadUrl has no default.
            this.title = intent.getStringExtra("title");
            this.loadUrl = intent.getStringExtra("loadUrl");
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void initViews() {
        super.initViews();
        // 设置标题
        TextView titleTextView = (TextView) findViewById(R.id.mTitleTextView);
        titleTextView.setText(title);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subTitle);
        container = (LinearLayout) findViewById(R.id.container);
        webView = (WebView) findViewById(R.id.mWebView);

        // 获取webview 的相关设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Text is drawn at 40 percent of normal size.
        webSettings.setTextZoom(40);

        ImageView mBackImageView = (ImageView) findViewById(R.id.mBackImageView);
        mBackImageView.setOnClickListener(new NoticeCloseListener(this));
        // 加载地址
        webView.loadUrl(loadUrl);
        webView.setWebChromeClient(new NoticeChromeClient(this));
        webView.setWebViewClient(new NoticeWebViewClient(this));
        // Replaces the NoticeChromeClient set above, leaving a default WebChromeClient in effect.
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 拦截地址
     */
    final boolean interceptUrl(String location) {
        // Returns true for any location; NoticeWebViewClient treats true as handled and then does
        // not load the URL itself.
        return true;
    }
}
