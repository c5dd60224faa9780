/*
 * Drives the WebView inside JiaShiWebViewActivity. It shows the loading dialog when a page starts
 * and dismisses it when the page finishes, hands special links to other apps, and replaces failed
 * pages with a busy message. Each finished page and each intercepted navigation first copies the
 * "jia_cookie" preference into the cookie store. A URL containing "?zall-register" starts a
 * RegisterThread, which fills userInfo, phone, loginName, zallUserId, errorCode and error and
 * reports to the RegisterResultHandler kept in handler. reopenOnAuth tells that handler whether to
 * reopen the user page after success.
 */
package com.norrerio.ui.jiashi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrerio.P2PApplication;
import com.norrerio.beans.UserInfo;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

public class JiaShiWebViewClient extends WebViewClient{
	/**
	 * 授权成功后是否重新打开页面
	 */
	boolean reopenOnAuth;
	int errorCode;
	Throwable error;
	/**
	 * Built on the thread that constructs this client, so RegisterThread's messages are handled on
	 * that thread's looper.
	 */
	Handler handler = new RegisterResultHandler(this);
	UserInfo userInfo;
	String phone;
	String loginName;
	public String zallUserId;
	private WebView webView;
	JiaShiWebViewActivity activity;

	public JiaShiWebViewClient(JiaShiWebViewActivity aty,WebView webView,boolean reopenOnAuth) {
		this.reopenOnAuth=reopenOnAuth;
		activity=aty;
		this.webView=webView;
		AppUtils.initCookies(P2PApplication.getInstance());
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		WebSettings webSettings = view.getSettings();
		webSettings.setJavaScriptEnabled(true);
		Logger2.e("onPageFinished",url);
		activity.dimissLoadingDialog();
		// When a page whose URL contains "?zall-register" finishes, registration starts here too;
		// the returned flag is not used.
		handleRegisterUrl(url);
		}

	@Override
	public void onLoadResource(WebView view, String url) {
		if(url.contains("?openjia16") && url.indexOf("#") >= 0){
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			String substring = url.substring(url.indexOf("#"));
			url = "jia16://"+substring ;
			Logger2.e("url唤醒jia16_app",url);
			intent.setData(Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If starting the activity fails, for instance because no app handles the scheme, the
			// exception is swallowed so resource loading continues.
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
			}
		}
		// url may already hold the rewritten jia16 address from above, which never matches this
		// prefix, so at most one of the two branches runs per call.
		if(url.startsWith("http://a.app.qq.com/")){
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
			}
			// After the link is handed off, the WebView stops its current load instead of
			// continuing with it.
			view.stopLoading();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger2.d("onPageStarted",url);

		activity.showLoadingDialog();
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Writes the busy message into the WebView given to the constructor, which is not
		// necessarily the view argument.
		webView.loadDataWithBaseURL(null, "服务器较为繁忙，请稍后再试!", "text/html", "utf-8", null);
	}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Cancelling aborts the load on any certificate error instead of proceeding.
			handler.cancel();

		}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger2.d("shouldOverrideUrlLoading",url);
		// Register URLs are not loaded, and other URLs load in the same view. Returning true in
		// both cases tells the WebView the host has handled the navigation.
		if (!handleRegisterUrl(url)) {
			view.loadUrl(url);
		}

		return true;
	}
	/**
	 * Opens LoginActivity and returns false when the application reports no login, and returns
	 * true otherwise.
	 */
	public boolean CheckLogin(String url){
		boolean registered = false;
		if(!P2PApplication.getInstance().isLogined()){
			Intent zxc = new Intent(activity, LoginActivity.class);
			activity.startActivity(zxc);
			return registered;
		}
		return true;
	}
	/**
	 * Syncs the "jia_cookie" cookies first, then returns true only when the URL contains
	 * "?zall-register" and registration has been started.
	 */
	private boolean handleRegisterUrl(String url) {
		SynWebCookies();
		boolean registered = false;
		if (url.contains("?zall-register")) {
			startRegister();
			registered = true;
		}
		return registered;
	}

	private void startRegister(){
		// The network call runs off the calling thread; its outcome comes back through handler.
		RegisterThread registerThread = new RegisterThread(this);
		registerThread.start();
	}
	//同步cookie
	public void SynCookies(){
		// Copies the "cookie" preference (empty if absent) onto COOKIE_URL and flushes it.
		// CookieSyncManager.createInstance has to run before getInstance, which is why each sync
		// method calls it first.
		CookieSyncManager.createInstance(P2PApplication.getInstance());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		SharedPreferences userPrefs = P2PApplication.getInstance().userPrefs;
		String cookie = userPrefs.getString("cookie", "");
		cookieManager.setCookie(BroadcastActions.COOKIE_URL,cookie);
		CookieSyncManager.getInstance().sync();
	}
	//存入webCookie
	public void SynWebCookies(){
		// Same steps as SynCookies, but with the "jia_cookie" preference and JIA_COOKIE_URL;
		// RegisterThread and LendMessageHandler write that preference.
		CookieSyncManager.createInstance(P2PApplication.getInstance());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		SharedPreferences userPrefs = P2PApplication.getInstance().userPrefs;
		String cookie = userPrefs.getString("jia_cookie", "");
		cookieManager.setCookie(BroadcastActions.JIA_COOKIE_URL,cookie);
		CookieSyncManager.getInstance().sync();

	}
}
