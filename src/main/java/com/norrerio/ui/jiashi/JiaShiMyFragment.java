/*
 * Shows the user's account page in a WebView inside a tab of the activity's DMFragmentTabHost.
 * Once the activity exists, a flag cookie is written first and then the WebView is set up, loaded
 * and given its clients, and a receiver for the "my_clean" action is registered until onDestroy.
 * The public fields myUrl and reloadOnResume decide what onResume and onHiddenChanged load: myUrl
 * or the fixed account URL. handleBackUrl reacts to the "lanmaoBack" markers in a URL by switching
 * tabs or reloading the account page.
 */
package com.norrerio.ui.jiashi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.ui.common.BaseFragment;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.Urls;
import com.norrerio.widgets.DMFragmentTabHost;

public class JiaShiMyFragment extends BaseFragment {
	/**
	 * Registered in initWebView and unregistered in onDestroy; set to null there so it is never
	 * unregistered twice.
	 */
	public BroadcastReceiver cleanReceiver;
	private View rootView;
	private View placeholderView;
	public boolean reloadOnResume = true;
	/**
	 * Static, so it holds the tab host of the last activity that ran initWebView.
	 */
	public static DMFragmentTabHost tabHost = null;
	private String targetUrl;
	private LayoutInflater layoutInflater;
	public String myUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts page tracking for the analytics agent, keyed by the class name.
		MobclickAgent.onPageStart(getClass().getName());
		Logger2.d("MobclickAgent", "LendFragment", "onResume");
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		// Inflated without a parent, so layout parameters on the layout's root element are not
		// applied.
		return inflater.inflate(R.layout.zall_my_fragment, null);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 同步web cookie优先于webView对象
		SynWebCookies();

		SynJiaShiMyCookies();
		rootView = getView();
		initWebView(rootView);
	}

	/**
	 * 初始化web设置
	 */
	private void initWebView(View rootView) {
		tabHost = (DMFragmentTabHost) getActivity().findViewById(R.id.tabhost);
		placeholderView = rootView.findViewById(R.id.placeholder_view);
		webView = (WebView) rootView.findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setUserAgentString("android/1.0");

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new FragmentWebChromeClient(this));
		targetUrl = getActivity().getIntent().getStringExtra("targetUrl");

		Logger2.e("targetUrl", targetUrl);

		// Both branches load the account page; the intent extra only decides what gets logged.
		if (targetUrl == null) {
			webView.loadUrl(Urls.MY_ACCOUNT_URL);
		} else {
			targetUrl = Urls.MY_ACCOUNT_URL;

			Logger2.e("targetUrl", targetUrl);

			webView.loadUrl(targetUrl);
		}
		webView.setWebViewClient(new FragmentWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		registerCleanReceiver();
	}

	private void registerCleanReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("my_clean");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		cleanReceiver = new MyUrlReceiver(this);
		// From API 33 the call takes an export flag; not exported means other apps' broadcasts are
		// not delivered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(cleanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(cleanReceiver, filter);
		}
	}

	WebView webView;

	/**
	 * 解析返回的link
	 */
	boolean handleBackUrl(String url) {
		boolean flag = false;
		if (url.contains("?lanmaoBack=assets")) {
			Intent intent = new Intent();
			intent.setAction("finance_no_clean");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.putExtra("finance_url", url);
			getActivity().sendBroadcast(intent);
			tabHost.setCurrentTab(2);
		} else if (url.contains("?lanmaoBack=account")) {

			webView.loadUrl(Urls.MY_ACCOUNT_URL);
			webView.reload();
			flag = true;
		}
		return flag;
	}

	@Override
	public void onPause() {
		// Steps back one history entry on pause, so the page left behind is the previous one.
		if (webView.canGoBack()) {
			webView.goBack();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// If reloadOnResume is true (its starting value), myUrl is loaded and the flag stays true;
		// otherwise the account page is loaded.
		if (webView != null) {
			if (reloadOnResume) {

				webView.loadUrl(myUrl);

				Logger2.e("my_url.....", myUrl);

				webView.reload();
				reloadOnResume = true;
			} else {
				webView.loadUrl(Urls.MY_ACCOUNT_URL);
				webView.reload();
			}
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (cleanReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(cleanReceiver);
			cleanReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Writes the cookie zalljinfuFlag=3 for COOKIE_URL and syncs it. This runs before initWebView,
	 * so the first page request already has the cookie.
	 */
	public void SynJiaShiMyCookies() {
		P2PApplication pzwsApp = (P2PApplication) P2PApplication.getInstance();
		CookieSyncManager.createInstance(pzwsApp);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String url = BroadcastActions.COOKIE_URL;
		String cookie = "zalljinfuFlag=" + 3;
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When hidden, the account page is reloaded while reloadOnResume is true. When shown
		// again, myUrl is loaded only if the flag is false, and then the flag is reset to true.
		if (hidden) {
			if (reloadOnResume) {
				webView.loadUrl(Urls.MY_ACCOUNT_URL);
				webView.reload();
			}
		} else {
			if (webView != null) {
				if (reloadOnResume) {
				} else {
					webView.loadUrl(myUrl);
					webView.reload();
					reloadOnResume = true;
				}
			}
		}
	}
}
