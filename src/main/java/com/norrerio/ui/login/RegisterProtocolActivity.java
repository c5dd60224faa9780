/*
 * Shows the registration agreement in a WebView. onCreate clears the inherited lockEnabled flag,
 * builds the views, then posts a request for the agreement text whose reply goes to a callback
 * object given this activity.
 */
package com.norrerio.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterProtocolActivity extends BaseActivity {
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockEnabled = false;
        setContentView(R.layout.activity_register_protocol);
        initViews();
        // initViews must run first because it assigns webView and the title before the request is
        // sent.
        loadProtocol();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.title_register_protocol));

        webView = (WebView) findViewById(R.id.webview);
        webView.setBackgroundColor(getResources().getColor(R.color.colorWebViewSelect));
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        // android在html5中设置字体大小
        webSettings.setTextZoom(200);
    }

    private void loadProtocol() {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("type", "protocol");
        try {
            // The name is sent URL-encoded as UTF-8; if that charset were unsupported, the raw
            // text is sent instead, so the request still goes out.
            params.put("name", URLEncoder.encode("注册协议", "utf-8"));
        } catch (UnsupportedEncodingException e) {
            params.put("name", "注册协议");
            e.printStackTrace();
        }
        // The loading dialog opened at the start of this method is not dismissed here.
        HttpClient.getInstance().post("/platinfo/v1/aboutUsRegProtocol", params, new RegisterProtocolCallback(RegisterProtocolActivity.this));
    }
}
