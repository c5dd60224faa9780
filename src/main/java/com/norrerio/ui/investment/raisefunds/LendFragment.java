/*
 * Shows the lending page in a WebView. onActivityCreated syncs cookies first, then initWebView
 * configures the WebView, picks the start URL from the host activity's intent and installs the
 * clients. handleUrl decides whether a URL is taken over by the app: login-gated URLs are blocked
 * when the login check fails, and detail URLs open in WebViewActivity instead.
 */
package com.norrerio.ui.investment.raisefunds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.R;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.Urls;

/**
 * 投资项目界面
 */
public class LendFragment extends BaseFragment {
    private View rootView;
    private String targetUrl;
    private LayoutInflater layoutInflater;
    View loadingView;
    WebView webView;

    public LendFragment() {
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        MobclickAgent.onPageStart(getClass().getName());
        Logger2.d("MobclickAgent", "LendFragment", "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
                             ViewGroup paramViewGroup, Bundle paramBundle) {
        this.layoutInflater = paramLayoutInflater;
        // With a null root, the inflated view is not attached here and its root layout_ attributes
        // are not resolved against a parent; onActivityCreated later gets it back through getView.
        return paramLayoutInflater.inflate(R.layout.investment_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // The cookie sync runs before initWebView issues the first loadUrl.
        SynCookies();
        rootView = getView();
        initWebView(rootView);
    }

    /**
     * 初始化webview
     *
     * @param rootView
     */
    private void initWebView(View rootView) {
        loadingView = rootView.findViewById(R.id.loading_view);
        webView = (WebView) rootView.findViewById(R.id.web_view);

        /**WebSettings对象保存WebView的设置，
         */
        WebSettings webSetting = webView.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        //支持js
        webSetting.setJavaScriptEnabled(true);
        //支持阅览
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new LendChromeClient(this));
        Intent intent = getActivity().getIntent();
        targetUrl = intent.getStringExtra("targetUrl");
        Logger2.e("targetUrl", targetUrl);
        // Only whether the "targetUrl" extra is present matters: when it is, its value is
        // overwritten with Urls.LEND_TARGET_URL before loading.
        if (targetUrl == null) {
            webView.loadUrl(Urls.LEND_URL);
        } else {
            targetUrl = Urls.LEND_TARGET_URL;
            Logger2.e("targetUrl", targetUrl);
            webView.loadUrl(targetUrl);
        }
        webView.setWebViewClient(new LendWebViewClient(this));
        // This is the last chrome client set, so the plain WebChromeClient is the one in effect.
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Returns true when the URL was dealt with here and false otherwise. A "&loginCheck" URL is
     * consumed only when CheckLogin returns false; if the check passes, the URL still goes on to
     * the "&DetailPage" test. For "page?id=7&DetailPage" the marker is stripped, giving
     * "page?id=7" as linkUrl, while getWebviewTitle receives the unstripped URL along with the
     * intent.
     */
    boolean handleUrl(String url) {
        boolean rtn = false;
        if (url.contains("&loginCheck") && !CheckLogin(url)) {
            rtn = true;
        } else if (url.contains("&DetailPage")) {
            String linkUrl = url.replace("&DetailPage", "");
            Intent intent = new Intent(getActivity(),
                    WebViewActivity.class);
            getWebviewTitle(url, intent);
            intent.putExtra("linkUrl", linkUrl);
            getActivity().startActivity(intent);
            rtn = true;
        }
        return rtn;
    }

    @Override
    public void onPause() {
        // Each pause moves the page back by at most one history entry.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
