/*
 * Hosts a WebView that shows the finance page at Urls.JIASHI_FINANCE_URL. On view creation it sets
 * a flag cookie, syncs the web cookies, registers a receiver for the "finance_no_clean" action,
 * configures the WebView and loads the page. The fields needsReload and cachedUrl are shared
 * between onResume and onHiddenChanged: while the flag is true the base page is loaded again, and
 * when it is false cachedUrl is loaded once and the flag is set back to true. handleUrl hands any
 * URL containing "?PDFurl" to an external viewer. The receiver and both clients are given this
 * fragment.
 */
package com.norrerio.ui.jiashi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.Urls;

/**
 * 家世理财
 */
public class JiaShiFinanceFragment extends BaseFragment {
    /**
     * Loaded in place of the finance page only when needsReload is false. In the code shown it is
     * only read, in onResume and onHiddenChanged.
     */
    String cachedUrl;
    /**
     * Starts true. Every branch that loads cachedUrl resets it to true, so a false value affects
     * only the next load.
     */
    boolean needsReload = true;
    /**
     * Created in initViews and released in onDestroy. Clearing it there keeps a second onDestroy
     * from calling unregisterReceiver again, which would throw IllegalArgumentException.
     */
    private BroadcastReceiver financeReceiver;
    WebView webView;
    private ImageView logoImage;
    private TextView titleText;
    private String targetUrl;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        MobclickAgent.onPageStart(getClass().getName());
        Logger2.d("MobclickAgent", "FinanceFragment", "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
                             ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = LayoutInflater.from(getActivity()).inflate(
                R.layout.business_fragment, paramViewGroup, false);
        initViews(localView);
        return localView;
    }

    @Override
    public void onDestroy() {
        if (financeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(financeReceiver);
            financeReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Cookies are set before any loadUrl call so that the first request already carries them.
     */
    private void initViews(View paramView) {
        SynJiaShiFinanceCookies();
        SynWebCookies();
        registerFinanceReceiver();
        this.logoImage = ((ImageView) paramView.findViewById(R.id.business_logo_image));
        this.titleText = ((TextView) paramView.findViewById(R.id.business_title_text));
        webView = (WebView) paramView.findViewById(R.id.business_web_view);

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
        //设置agent
        webSetting.setUserAgentString("android/1.0");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // Both branches load Urls.JIASHI_FINANCE_URL. A non-null "targetUrl" extra is only logged
        // and then overwritten.
        Intent intent = getActivity().getIntent();
        targetUrl = intent.getStringExtra("targetUrl");
        Logger2.e("targetUrl", targetUrl);
        if (targetUrl == null) {
            webView.loadUrl(Urls.JIASHI_FINANCE_URL);
        } else {
            targetUrl = Urls.JIASHI_FINANCE_URL;
            Logger2.e("targetUrl", targetUrl);
            webView.loadUrl(targetUrl);
        }

        webView.setWebChromeClient(new JiaShiFinanceChromeClient(this));
        webView.setWebViewClient(new JiaShiFinanceWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
    }


    @Override
    public void onPause() {
        // Steps the WebView back one history entry when it can, before onResume decides what to
        // load.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            // When the flag is true, loadUrl is followed by reload. When it is false, cachedUrl is
            // loaded and the flag returns to true.
            if (this.needsReload) {
                webView.loadUrl(Urls.JIASHI_FINANCE_URL);
                webView.reload();
            } else {
                webView.loadUrl(this.cachedUrl);
                this.needsReload = true;
            }
        }
        super.onResume();
    }

    /**
     * Returns true only after passing the whole URL to an ACTION_VIEW intent. For example, a URL
     * ending in "?PDFurl=a.pdf" opens in another app, while any URL without that substring returns
     * false. If no app handles the intent, startActivity throws ActivityNotFoundException.
     */
    boolean handleUrl(String url) {
        boolean rtn = false;
        if (url.contains("?PDFurl")) {
            Intent localIntent = new Intent();
            localIntent.setAction("android.intent.action.VIEW");
            Uri localUri = Uri.parse(url);
            localIntent.setData(localUri);
            getActivity().startActivity(localIntent);
            rtn = true;
        }
        return rtn;
    }

    private void registerFinanceReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("finance_no_clean");
        localIntentFilter.addCategory("android.intent.category.DEFAULT");
        this.financeReceiver = new JiaShiFinanceReceiver(this);
        // RECEIVER_NOT_EXPORTED exists from API 33. With it, broadcasts from other apps do not
        // reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(this.financeReceiver, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(this.financeReceiver, localIntentFilter);
        }
    }

    /**
     * createInstance must run before CookieSyncManager.getInstance(), which otherwise throws
     * IllegalStateException. The cookie is written for BroadcastActions.COOKIE_URL and then
     * synced.
     */
    public void SynJiaShiFinanceCookies() {
        CookieSyncManager.createInstance(P2PApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(BroadcastActions.COOKIE_URL,
                "zalljinfuFlag=2");
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding follows the same rule as onResume. Showing loads cachedUrl only when needsReload
        // is false, and otherwise leaves the current page as it is.
        if (hidden) {
            if (this.needsReload) {
                webView.loadUrl(Urls.JIASHI_FINANCE_URL);
                webView.reload();
            } else {
                webView.loadUrl(this.cachedUrl);
                this.needsReload = true;
            }
        } else if ((webView != null) && (!this.needsReload)) {
            webView.loadUrl(this.cachedUrl);
            this.needsReload = true;
        }
    }
}
