/*
 * Shows a web page in an Android screen whose URL, title and full-screen flag come from intent
 * extras. onCreate reads the extras into fields and then calls initViews, which sets the title,
 * hides the title bar when asked, configures the WebView with script and zoom enabled, and loads
 * the URL.
 */
package com.norrerio.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.R;

public class WebViewActivity extends BaseActivity {
    private String linkUrl;
    private String title;
    boolean autoTitle;
    private boolean allScreen;
    TextView titleText;
    private WebView webView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press with page history is consumed, so holding the key
        // steps back one page rather than several.
        if (this.webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initViews() {
        super.initViews();
        titleText = (TextView) findViewById(R.id.main_title_label);
        titleText.setText(this.title);
        if (allScreen) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
        this.webView = (WebView) findViewById(R.id.support_webview);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setSupportZoom(true);
        // Page scripts can call this object under the given name because JavaScript is enabled
        // above.
        this.webView.addJavascriptInterface(new WebViewJsInterface(this), "classNameBeExposedInJs");
        this.webView.setScrollBarStyle(0);
        this.webView.loadUrl(this.linkUrl);
        this.webView.setWebViewClient(new WebViewPageClient(this));
        this.webView.setWebChromeClient(new WebChromeHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        this.linkUrl = intent.getStringExtra("linkUrl");
        this.title = intent.getStringExtra("title");
        this.autoTitle = intent.getBooleanExtra("autoTitle", false);
        this.allScreen = intent.getBooleanExtra("isAllScreen", false);
        // initViews reads linkUrl, title and allScreen, so it must run after the extras are
        // stored; earlier it would see unset fields.
        initViews();
    }
}
