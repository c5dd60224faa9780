/*
 * Shows the finance product list in a WebView inside a fragment and hands certain taps on that
 * page to native screens. The view is inflated in onCreateView, and initView then configures the
 * WebView, loads the list page, attaches the chrome and view clients (each built with this
 * fragment) and registers a broadcast receiver. The receiver is unregistered in onDestroyView.
 * handleUrl is package-visible so other classes in this package can pass it a URL and learn
 * whether the fragment consumed it.
 */
package com.norrerio.ui.investment.finances;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.R;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.utils.Logger2;

public class FinanceFragment extends BaseFragment {
    WebView webView;
    private ImageView headerImage;
    private TextView titleText;

    private BroadcastReceiver pageReceiver;
    /**
     * Static, so it is shared by every instance; InvestSucc resets it to 0 just before
     * broadcasting a page index.
     */
    public static int pageIndex = 0;
    private String targetUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a page start for this class name to the analytics agent once per fragment
        // creation.
        MobclickAgent.onPageStart(this.getClass().getName());
        Logger2.d("MobclickAgent", "FinanceFragment", "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is rebuilt from the host activity instead of using the one passed in; the
        // view is not attached to the container, and onCreateView attaches it by returning it.
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View parent = inflater2.inflate(R.layout.fragment_finance, container, false);
        initView(parent);
        return parent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The receiver exists only after initView has run. Clearing the field afterwards stops a
        // second onDestroyView from unregistering it again, which Android rejects with
        // IllegalArgumentException.
        if (pageReceiver != null) {
            getActivity().unregisterReceiver(pageReceiver);
            pageReceiver = null;
        }
        super.onDestroyView();
    }

    private void initView(View paramView) {
        // Runs before the WebView is looked up and loads its first page, so whatever it sets up is
        // in place for that first request.
        SynCookies();

        headerImage = (ImageView) paramView.findViewById(R.id.header_back);
        titleText = (TextView) paramView.findViewById(R.id.header_title_text);
        webView = (WebView) paramView.findViewById(R.id.fragment_finance_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The extra is read from the hosting activity's intent, so it is null whenever that
        // activity was started without "targetUrl".
        targetUrl = getActivity().getIntent().getStringExtra("targetUrl");
        Logger2.e("targetUrl", targetUrl);
        if (targetUrl == null) {
            webView.loadUrl("https://app.p2p-platform.example/#!listjinfu");
        } else {
            targetUrl = "https://app.p2p-platform.example/#!listjinfu";
            Logger2.e("targetUrl", targetUrl);
            webView.loadUrl(targetUrl);
        }

        webView.setWebChromeClient(new FinanceWebChromeClient(this));
        webView.setWebViewClient(new FinanceWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        registerFinanceReceiver();
    }


    @Override
    public void onPause() {
        // Each pause steps the WebView back one history entry, if it has one, before the fragment
        // stops.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 处理带有 &loginCheck 或 &DetailPage 标记的URL；已处理时返回 true
     **/
    boolean handleUrl(String url) {
        // Returns true when a marker was handled and false otherwise. A "&loginCheck" URL for
        // which CheckLogin returns true does not stop here; it falls through to the "&DetailPage"
        // test.
        boolean result = false;
        if (url.contains("&loginCheck") && !CheckLogin(url)) {
            // 未登录：已打开登录页
        } else if (url.contains("&DetailPage")) {
            targetUrl = url.split("&")[0];
            String linkUrl = url.replace("&DetailPage", "");
            Intent it = new Intent(getActivity(), WebViewActivity.class);
            it.putExtra("linkUrl", linkUrl);
            it.putExtra("isFinance", true);
            // Runs before startActivity so that whatever getWebviewTitle puts on the intent goes
            // along with it.
            getWebviewTitle(url, it);
            getActivity().startActivity(it);
        } else {
            return result;
        }
        return true;
    }

    private void registerFinanceReceiver() {
        /** 注册理财自己页面 */
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action string and the default category reach the
        // receiver.
        filter.addAction("m.zhuojinfu.finance");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The receiver is built with this fragment, and the same instance is stored so
        // onDestroyView can unregister it.
        pageReceiver = new FinanceRefreshReceiver(this);
        getActivity().registerReceiver(pageReceiver, filter);
    }



}
