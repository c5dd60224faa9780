/*
 * Loads a third-party page named by the intent's url and title extras and reacts to the result the
 * page reports. The view client and chrome client are built with this activity. handleResponse
 * pulls a code from a response string and, depending on the title, shows a toast, sends a
 * broadcast, closes another screen or sets the activity result. After a successful registration it
 * sends one follow-up request for account authorization, guarded by hasRegistered so it happens
 * once per activity.
 */
package com.norrerio.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.common.AppManager;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.ui.mine.withdraw.WithdrawActivity;
import com.norrerio.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThirdWebPageActivity extends BaseActivity {
    String title = "";
    private String url;
    WebView webView;
    String pendingTitle;
    private boolean hasRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_web_page);
        url = getIntent().getStringExtra("url");
        // title must be read before initViews, which puts it in the title bar.
        title = getIntent().getStringExtra("title");
        initViews();
        // initWebView uses webView, which initViews assigns, so this order is required.
        initWebView();
    }

    private void postRequest(String url, RequestParams params) {
        HttpClient.getInstance().post(url, params, new ThirdWebPageCallback(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setWebViewClient(new ThirdWebPageViewClient(this));
        webView.setWebChromeClient(new ThirdWebPageChromeClient(this));
        webView.setBackgroundColor(getResources().getColor(R.color.colorWebViewSelect));

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // Every load goes to the network instead of using cached pages.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // android在html5中设置字体大小
        webSettings.setTextZoom(100);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // History, form data and the cache, including disk files, are cleared before the activity
        // is torn down.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 显示标题
        TextView titleText = (TextView) findViewById(R.id.title_tv);
        titleText.setText(title);
        webView = (WebView) findViewById(R.id.third_webview);
    }

    /**
     * Returns true for codes handled fully here: "000000" for any title except registration,
     * "999999" and "000004". A registration success, a missing code or any other code returns
     * false. E.g. code "000000" with title "充值" shows a toast, broadcasts an account-info refresh,
     * closes RechargeActivity and returns true.
     */
    final boolean handleResponse(String response) {
        String code = getQueryParam(response, "code");
        if ("000000".equals(code)) {
            if (title.equals("充值")) {
                ToastUtils.getInstant().show(this, "充值成功");
                sendBroadcast(new Intent("com.norrerio.ui.investment.get.accountinfo"));
                AppManager.getAppManager().finishActivity(RechargeActivity.class);
            } else if (title.equals("注册")) {
                // The flag keeps the toast, the result and the auth request from repeating if the
                // page reports success again.
                if (!hasRegistered) {
                    hasRegistered = true;
                    setResult(RESULT_OK);
                    ToastUtils.getInstant().show(this, "注册成功");
                    RequestParams params = new RequestParams();
                    postRequest("/user/v1/userGetThirdAccountAuth", params);
                }
                return false;
            } else if (title.equals("授权")) {
                setResult(RESULT_OK);
                ToastUtils.getInstant().show(this, "授权成功");
            } else if (title.equals("投标")) {
                sendBroadcast(new Intent("com.norrerio.ui.investment.purchase"));
                ToastUtils.getInstant().show(this, "投标成功");
            } else if (title.equals("购买债权")) {
                sendBroadcast(new Intent("com.norrerio.ui.investment.creditor"));
                ToastUtils.getInstant().show(this, "购买债权成功");
            }
            return true;
        } else if ("999999".equals(code)) {
            // For "999999" only the title "提现" reacts, by closing WithdrawActivity and showing the
            // description; other titles return true with no action.
            if (title.equals("提现")) {
                AppManager.getAppManager().finishActivity(WithdrawActivity.class);
                String message = getQueryParam(response, "description");
                ToastUtils.getInstant().show(this, message);
            }
            return true;
        } else if ("000004".equals(code)) {
            String message = getQueryParam(response, "description");
            ToastUtils.getInstant().show(this, message);
            // The message argument is not used by dismissLoading; it only hides the dialog.
            dismissLoading(message);
            return true;
        }
        return false;
    }

    private void dismissLoading(String message) {
        dimissLoadingDialog();
    }

    /**
     * Decodes src as UTF-8 URL text, then scans every "?name=" or "&name=" pair and keeps the last
     * non-empty value, or null if none. E.g. "a?code=&x=1&code=000000" skips the empty first match
     * and yields "000000". Because decoding happens first, an encoded "&" inside a value becomes a
     * separator.
     */
    private String getQueryParam(String src, String queryName) {
        try {
            src = URLDecoder.decode(src, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String resultValue = null;
        String queryRegExp = "[\\?\\&]" + queryName + "=([^\\&]*)(\\&?)";
        Pattern queryPattern = Pattern.compile(queryRegExp);
        Matcher matcher = queryPattern.matcher(src);
        while (matcher.find()) {
            String value = matcher.group(1);
            if (value != null && !value.isEmpty()) {
                resultValue = value;
            }
        }
        return resultValue;
    }
}
