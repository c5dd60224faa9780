/*
 * Shows the lending page in a WebView on the tab screen and routes marker URLs from it. The start
 * URL is the application's serverAddress, or Urls.JIASHI_LEND_URL when that is null. The cookie
 * URL gets zalljinfuFlag=1 before loading and on every visibility change. handleUrl gates
 * "?Investment" links behind login and a stored "jia_cookie", and turns "?lanmaoBack" links into
 * broadcasts plus a tab switch through the static tabHost. Login results come back in
 * onActivityResult under request code 1002.
 */
package com.norrerio.ui.jiashi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.Urls;
import com.norrerio.widgets.DMFragmentTabHost;

import java.net.HttpURLConnection;

public class JiaShiLendFragment extends BaseFragment {
    /**
     * Static, so all instances share the last tab host found in initViews; it is null until
     * initViews has run, and handleUrl dereferences it for the lanmaoBack links.
     */
    public static DMFragmentTabHost tabHost = null;
    int statusCode;
    Throwable lastError;
    String redirectUrl;
    String lastUrl;
    String pendingUrl;
    Handler uiHandler = new LendMessageHandler(this);
    UserInfo userInfo;
    String cookieValue;
    HttpURLConnection connection = null;
    private View rootView;
    private LayoutInflater layoutInflater;
    View loadingView;
    WebView webView;
    private String targetUrl;
    private String jiaCookie;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        MobclickAgent.onPageStart(getClass().getName());
        Logger2.d("MobclickAgent", "LendFragment", "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.layoutInflater = paramLayoutInflater;
        return paramLayoutInflater.inflate(R.layout.investment_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        SynWebCookies();
        // Both cookie syncs run before initViews issues the first loadUrl, so the first request
        // already carries the flag.
        SynJiaShiLendCookies();
        rootView = getView();
        initViews(rootView);
    }

    /**
     * 初始化webview
     *
     * @param rootView
     */
    private void initViews(View rootView) {
        tabHost = (DMFragmentTabHost) getActivity().findViewById(
                R.id.tabhost);
        loadingView = rootView.findViewById(R.id.loading_view);
        webView = (WebView) rootView.findViewById(R.id.web_view);

        WebSettings webSetting = webView.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUserAgentString("android/1.0");
        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new JiaShiLendChromeClient(this));
        targetUrl = P2PApplication.getInstance().serverAddress;
        Logger2.e("targetUrl", targetUrl);
        // serverAddress is read each time the view is built; a null value falls back to the fixed
        // lend URL.
        if (targetUrl == null) {
            webView.loadUrl(Urls.JIASHI_LEND_URL);
        } else {
            Logger2.e("targetUrl", targetUrl);
            webView.loadUrl(targetUrl);
        }
        webView.setWebViewClient(new JiaShiLendWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Every "?Investment" URL returns true whatever the login and cookie state. Logged-out users
     * go to LoginActivity for result 1002. Logged-in users without a stored cookie only start
     * fetchCookie. Otherwise the URL opens full screen in JiaShiWebViewActivity with autoTitle.
     * The two lanmaoBack branches return false after acting.
     */
    boolean handleUrl(String url) {
        boolean rtn = false;
        if (url.contains("?Investment")) {
            if (!P2PApplication.getInstance().isLogined()) {
                // 如果没登录，跳到登录界面
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, 1002);
            } else {
                jiaCookie = P2PApplication.getInstance().userPrefs.getString(
                        "jia_cookie", "");
                if (TextUtils.isEmpty(jiaCookie)) {
                    fetchCookie();
                } else {
                    Intent intent = new Intent(getActivity(),
                            JiaShiWebViewActivity.class);
                    intent.putExtra("isAllScreen", true);
                    intent.putExtra("autoTitle", true);
                    intent.putExtra("linkUrl", url);
                    startActivity(intent);
                }
            }
            rtn = true;
        } else if (url.contains("?lanmaoBack=assets")) {
            Intent intent = new Intent();
            // The URL travels as "finance_url" under "finance_no_clean", the action
            // JiaShiFinanceFragment's receiver is registered for; tab index 2 is then selected.
            intent.setAction("finance_no_clean");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("finance_url", url);
            getActivity().sendBroadcast(intent);
            JiaShiLendFragment.tabHost.setCurrentTab(2);
        } else if (url.contains("?lanmaoBack=account")) {
            Intent intent = new Intent();
            // The same pattern for the account page: "my_clean" with "my_url", then tab index 3.
            intent.setAction("my_clean");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("my_url", url);
            getActivity().sendBroadcast(intent);
            JiaShiLendFragment.tabHost.setCurrentTab(3);
        }
        return rtn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a successful login result (RESULT_OK with request 1002) acts: the cookie is read
        // again, fetched in the background if still empty, and the page reloads at once without
        // waiting for that fetch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    jiaCookie = P2PApplication.getInstance().userPrefs
                            .getString("jia_cookie", "");
                    if (TextUtils.isEmpty(jiaCookie)) {
                        fetchCookie();
                    }
                    webView.reload();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onPause() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            // Every resume reloads the current page, unlike JiaShiFinanceFragment, which chooses
            // between the cached and default URLs.
            webView.reload();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void SynJiaShiLendCookies() {
        CookieSyncManager.createInstance(P2PApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(BroadcastActions.COOKIE_URL,
                "zalljinfuFlag=1");
        CookieSyncManager.getInstance().sync();
    }

    private void fetchCookie() {
        // Runs the cookie fetch on a new LendLoginThread, so handleUrl and onActivityResult return
        // without blocking the UI thread.
        new LendLoginThread(this).start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment returns it to the lend URL, and showing it leaves the WebView as it
        // is. In both cases the cookies are synced again, which restores zalljinfuFlag=1 after
        // JiaShiFinanceFragment has written 2.
        if (hidden) {
            webView.loadUrl(Urls.JIASHI_LEND_URL);
            webView.reload();
        } else if (webView != null) {
        }
        SynWebCookies();
        SynJiaShiLendCookies();
    }

}
