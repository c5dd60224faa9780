/*
 * Hosts the home page in a WebView that loads Urls.HOME_URL with JavaScript, DOM storage, app
 * cache and zoom enabled, after cookies are synced. Two broadcast receivers are registered in
 * onActivityCreated and unregistered in onDestroyView, and both reload the page. The refresh path
 * re-syncs cookies first, and the logout path clears them first. Both go through a Handler delay
 * and set refreshRequested or logoutRequested on this fragment. shouldHandleUrl maps certain URL
 * markers to native screens, and sendBroadcastToRefresh pushes a fetch result to the finances page
 * by broadcast.
 */
package com.norrerio.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.jiashi.JiaShiLiuActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.Urls;

/**
 * 首页
 */
@SuppressLint("HandlerLeak")
public class HomeFragment extends BaseFragment {

    private String targetUrl;
    boolean refreshRequested = false;
    boolean logoutRequested = false;
    private boolean initialized = false;
    /**
     * Package-private so the refresh and logout tasks can reload it; it is null until
     * onActivityCreated runs.
     */
    WebView webView;
    private LayoutInflater inflater;
    private View fragmentView;
    private BroadcastReceiver refreshReceiver;
    private BroadcastReceiver logoutReceiver;
    private P2PApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.home, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Umeng page tracking under this class's full name.
        MobclickAgent.onPageStart(this.getClass().getName());// 统计使用 MobclickAgent 统计时 进入某个acvitity
        app = P2PApplication.getInstance();
        Logger2.d("MobclickAgent", "HomeFragment", "onResume");
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cookies are set before any loadUrl below, so the first request can carry them.
        SynCookies();// 设置cookie
        Logger2.e("cookie.....%%%", P2PApplication.getInstance().userPrefs.getString("cookie", ""));
        fragmentView = getView();
        webView = (WebView) fragmentView.findViewById(R.id.HomeWebView);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        Intent intent = getActivity().getIntent();
        targetUrl = intent.getStringExtra("targetUrl");
        Logger2.e("targetUrl", targetUrl);
        // Both branches load Urls.HOME_URL: a targetUrl extra is only replaced by it and logged,
        // so the extra's own value is never loaded.
        if (targetUrl == null) {
            webView.loadUrl(Urls.HOME_URL);
        } else {
            targetUrl = Urls.HOME_URL;
            Logger2.e("targetUrl", targetUrl);
            webView.loadUrl(targetUrl);
        }
        webView.setWebChromeClient(new HomeWebChromeClient(this));
        webView.setWebViewClient(new HomeWebViewClient(this));
        // This call replaces the HomeWebChromeClient set two lines above, so the page runs with a
        // default WebChromeClient.
        webView.setWebChromeClient(new WebChromeClient());
        // Receivers are registered on the host activity here and must be matched by the unregister
        // calls in onDestroyView; each run of onActivityCreated creates new ones.
        registerRefreshReceiver();
        registerLogoutReceiver();
    }

    @Override
    public void onPause() {
        // Each pause steps the WebView back one history entry when it has one, so returning shows
        // the previous page rather than the one left.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Fields are nulled after unregistering so a second call does not unregister the same
        // receiver again, which would throw IllegalArgumentException.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        if (logoutReceiver != null) {
            getActivity().unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns true when the URL was consumed here, either because a native screen was started or
     * because login is needed and missing, and false otherwise. Markers are tested in order, and
     * the titled &DetailPage marker must come before plain &DetailPage, since it contains it.
     * Example: "...?id=7&DetailPage&title=A" lacks the titled marker, so WebViewActivity gets
     * linkUrl "...?id=7&title=A".
     */
    boolean shouldHandleUrl(String url) {
        boolean result = false;
        // 需要登录而未登录时，地址视为已处理
        if (url.contains("&loginCheck") && !CheckLogin(url)) {
            return true;
        }
        if (url.contains("&DetailPage&title=项目详情")) {
            Intent intent = new Intent(getActivity(), JiaShiLiuActivity.class);
            intent.putExtra("index", 1);
            intent.putExtra("home_url", url);
            getActivity().startActivity(intent);
            result = true;
        } else if (url.contains("&DetailPage")) {
            targetUrl = Urls.HOME_URL;
            Logger2.e("targetUrl", targetUrl);
            // String.replace removes every occurrence of the marker; getWebviewTitle still
            // receives the original URL.
            String linkUrl = url.replace("&DetailPage", "");
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("linkUrl", linkUrl);
            getWebviewTitle(url, intent);
            getActivity().startActivity(intent);
            result = true;
        } else if (url.contains("&homePage1")) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("index", 1);
            getActivity().startActivity(intent);
            result = true;
        } else if (url.contains("#!listjinfu")) {
            Intent intent = new Intent(getActivity(), JiaShiLiuActivity.class);
            intent.putExtra("index", 1);
            getActivity().startActivity(intent);
            result = true;
        }

        return result;
    }

    /**
     * Listens for BroadcastActions.REFRESH_HOME with the default category, registered on the host
     * activity.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.REFRESH_HOME);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        refreshReceiver = new HomeRefreshReceiver(this);
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Logout uses the literal action "com.home", and senders must use the same string.
        intentFilter.addAction("com.home");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        logoutReceiver = new HomeLogoutReceiver(this);
        getActivity().registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * Sent through the application context with action REFRESH_FINANCES, the default category and
     * the result under the "JSONObjectFetchResult" extra key.
     */
    public void sendBroadcastToRefresh(JSONObjectFetchResult jsonObjectFetchResult) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.REFRESH_FINANCES);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("JSONObjectFetchResult", jsonObjectFetchResult);
        app.sendBroadcast(intent);
        Logger.d("首页发出广播，通知卓理财页面进行刷新。");
    }
}
