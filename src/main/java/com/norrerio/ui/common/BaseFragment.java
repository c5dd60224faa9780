/*
 * Gives fragments the loading-dialog, click-throttle and web-title helpers of their host, by
 * casting getActivity() to BaseActivity and delegating. It also offers a login gate, and two
 * methods that copy saved cookie strings from the app's user preferences into the WebView cookie
 * store.
 */
package com.norrerio.ui.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.norrerio.P2PApplication;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.BroadcastActions;

/**
 * Fragment 基类：加载框、防重复点击、网页 cookie 与标题，交给所在的 BaseActivity 或照它的做法
 */
public class BaseFragment extends Fragment {

	protected HttpRequestTask currentRequest;// 该界面产生的请求对象

	@Override
	public void onDestroy() {
		// Only the request currently held in this field is flagged canceled; requests that were
		// overwritten earlier are not touched.
		if (currentRequest != null) {
			currentRequest.setCanceled(true);
		}
		super.onDestroy();
	}

	/**
	 * Precondition: the host must be a BaseActivity, or the cast fails. Every helper except
	 * dimissLoadingDialog also needs the fragment to be attached.
	 */
	private BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	public void showLoadingDialog() {
		getBaseActivity().showLoadingDialog();
	}

	public void showLoadingDialog(String msg) {
		getBaseActivity().showLoadingDialog(msg);
	}

	public void dimissLoadingDialog() {
		// Guarded because replies can arrive after the fragment is detached, when getActivity()
		// returns null.
		if (getActivity() != null) {
			getBaseActivity().dimissLoadingDialog();
		}
	}

	/**
	 * 防止快速点击同一个view
	 */
	public boolean isClickValid(int key) {
		return getBaseActivity().checkClick(key);
	}

	public void getWebviewTitle(String url, Intent intent) {
		getBaseActivity().getWebviewTitle(url, intent);
	}

	/**
	 * 未登录时打开登录页并返回 false
	 */
	public boolean CheckLogin(String url) {
		if (!P2PApplication.getInstance().isLogined()) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return false;
		}
		return true;
	}

	public void SynCookies() {
		// createInstance must run before CookieSyncManager.getInstance(), which throws otherwise.
		// The saved cookie string, or an empty string if none is stored, is set for the mobile
		// host and then flushed by sync().
		CookieSyncManager.createInstance(P2PApplication.getInstance());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(BroadcastActions.mobileHost, P2PApplication.getInstance().userPrefs.getString("cookie", ""));
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 同步家世的web cookie
	 */
	public void SynWebCookies() {
		CookieSyncManager.createInstance(P2PApplication.getInstance());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(BroadcastActions.COOKIE_URL, P2PApplication.getInstance().userPrefs.getString("jia_cookie", ""));
		CookieSyncManager.getInstance().sync();
	}
}
