/*
 * Shows a remote web page in a full-screen WebView under a fixed title. onCreate inflates the
 * shared webview layout, then initViews looks up and configures the views, then loadPage chooses
 * what to display. The order matters because loadPage uses the webView field that initViews
 * assigns.
 */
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

public class AnQuanBaoZhang extends BaseActivity {

    private WebView webView;
    private TextView subtitleText;
    private TextView descText;


    /**
     * Connectivity is checked once, at call time. With no network, the inline notice string is
     * rendered as UTF-8 HTML with a null base URL, and no request is made.
     */
    private void loadPage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.loadUrl("http://www.finance-app.example/wap/safe/safe.html");
        } else {
            webView.loadDataWithBaseURL(null,"网络未连接，请检查网络设置", "text/html", "utf-8", null);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.common_title)).setText("安全保障");

        webView = (WebView) findViewById(R.id.webview);
        webView.setBackgroundColor(getResources().getColor(R.color.page_bg_color));

        findViewById(R.id.top).setVisibility(View.GONE);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        descText = (TextView) findViewById(R.id.desc);

        // Overview mode zooms the page out to fit its width. JavaScript and built-in zoom are
        // turned on for the loaded page.
        WebSettings s = webView.getSettings();
        s.setLoadWithOverviewMode(true);
        s.setJavaScriptEnabled(true);
        s.setBuiltInZoomControls(true);
        // The client is installed here so that it is in place before loadPage issues the first
        // load.
        webView.setWebViewClient(new InPageWebViewClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_page);

        initViews();
        loadPage();
    }

}
