/*
 * Loads the page given in the "url" extra into a JavaScript-enabled WebView, titled with the
 * "title" extra. That title also picks what handleResponse does when a response string carries a
 * success code: a toast plus, depending on the action, a broadcast, an activity result, closing
 * the calling screen or a follow-up post. getUrlParameter pulls named values out of such
 * responses.
 */
package com.norrerio.std.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.std.AppManagerHolder;
import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.ui.mine.RechargeActivity;
import com.norrerio.std.ui.mine.WithdrawActivity;
import com.norrerio.std.utils.RequestParams;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Third Party Web Page
 */
public class ThirdWebPageActivity extends BaseActivity {
	
	String extraText;
	private String url;
	WebView webView;

	// page title, also selects the action handled on success
	String actionType = "";

	private boolean registerHandled = false;

	/**
	 * Decodes the whole string as UTF-8, then matches "?name=" or "&name=" up to the next "&"; the
	 * loop keeps the last non-empty match and returns null when there is none. For example,
	 * "r?code=000000&description=ok" with "code" gives "000000". The name goes into the regex
	 * unescaped, so it must contain no regex metacharacters.
	 */
	private String getUrlParameter(String url, String parameter) {
		String value = null;
		try {
			// If decoding throws, url keeps its undecoded value and matching still runs on it.
			url = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Pattern pattern = Pattern
				.compile("[\\?\\&]" + parameter + "=([^\\&]*)(\\&?)");
		Matcher matcher = pattern.matcher(url);
		while (matcher.find()) {
			String ret = matcher.group(1);
			if (ret != null && !ret.isEmpty()) {
				value = ret;
			}

		}

		return value;
	}

	private void postToServer(String url, RequestParams params) {
		HttpClient client = HttpClient.getInstance();
		client.post(url, params, new ThirdPostCallback(this));
	}

	/**
	 * Returns true for codes 000000, 999999 and 000004, except that the register branch returns
	 * false; any other code, or none, returns false and does nothing. actionType must be non-null
	 * here, so the "title" extra is required.
	 */
	final boolean handleResponse(String response) {
		boolean ret = false;
		// check reponse is success
		String code = getUrlParameter(response, "code"); // 000000
		if ("000000".equals(code)) {
			ret = true;
			// Action names are the Chinese page titles: 充值 recharge, 注册 register, 授权 authorize, 投标
			// bid, 购买债权 buy claim.
			if (actionType.equals("充值")) {
				// 充值成功
				ToastUtils.getInstant().show(this, "充值成功");
				// broadcast message
				sendBroadcast(new Intent("com.norrerio.std.ui.investment.get.accountinfo"));
				AppManagerHolder.getAppManager().finishActivity(
						RechargeActivity.class);
			} else if (actionType.equals("注册")) {

				// Guards against repeated success responses, so the result, the toast and the auth
				// post run only for the first one.
				if (registerHandled) {
					// do nothing
				} else {

					registerHandled = true;

					setResult(RESULT_OK);
					ToastUtils.getInstant().show(this, "注册成功");
					postToServer(
							"https://www.p2p-lending.example/app/user/v1/userGetThirdAccountAuth",
							new RequestParams());
				}
				return false;

			} else if (actionType.equals("授权")) {
				setResult(RESULT_OK);
				ToastUtils.getInstant().show(this, "授权成功");
			} else if (actionType.equals("投标")) {

				sendBroadcast(new Intent("com.norrerio.std.ui.investment.purchase"));

				ToastUtils.getInstant().show(this, "投标成功");
			} else if (actionType.equals("购买债权")) {
				sendBroadcast(new Intent("com.norrerio.std.ui.investment.creditor"));

				ToastUtils.getInstant().show(this, "购买债权成功");
			}

		} else if ("999999".equals(code)) {
			ret = true;
			// For 999999, only the 提现 (withdraw) action reacts: it closes WithdrawActivity and
			// shows the response's description.
			if (actionType.equals("提现")) {
				AppManagerHolder.getAppManager().finishActivity(
						WithdrawActivity.class);
				ToastUtils.getInstant().show(this,
						getUrlParameter(response, "description"));
			}

		} else if ("000004".equals(code)) {
			ret = true;
			String des = getUrlParameter(response, "description");
			ToastUtils.getInstant().show(this, des);
			hideLoadingWithMessage(des);
		}
		
		return ret;
	}

	private void hideLoadingWithMessage(String desp) {
		dimissLoadingDialog();
	}
	

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {

		// 设置回调
		webView.setWebViewClient(new ThirdWebViewClient(this));
		


		webView.setWebChromeClient(new ThirdWebChromeClient(this));

		webView.setBackgroundColor(getResources().getColor(
				R.color.common_background));
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setJavaScriptEnabled(true);

		webSettings.setBuiltInZoomControls(true);

		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);

		// No caching, plus text zoom fixed at 100%, keeps each load fresh and keeps page text at
		// its designed size whatever the system font scale.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setTextZoom(100);

		// webView is assigned in initViews, so this must run after it, as onCreate does.
		webView.loadUrl(url);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		TextView titleText = (TextView) findViewById(R.id.top_text);
		
		titleText.setText(actionType);
		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirdweb);

		url = getIntent().getStringExtra("url");
		actionType = getIntent().getStringExtra("title");
		
		initViews();
		
		setupWebView();
		
	}

	@Override
	protected void onDestroy() {
		// Clears history, form data and cache (true includes disk files) before the base teardown
		// runs.
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
		super.onDestroy();
		
	}
}
