/*
 * Shows the registration agreement in a WebView. onCreate clears needLoginCheck, sets the layout,
 * and configures the WebView in initView. loadProtocol then shows a loading dialog and posts type
 * "protocol" with the URL-encoded agreement name. ProtocolLoadCallback receives the reply together
 * with this activity.
 */
package com.norrerio.std.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterProtocolActivity extends BaseActivity
{

    WebView webView;
    public RegisterProtocolActivity()
    {
    }

    private void loadProtocol()
    {
    	showLoadingDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", "protocol");
        try {
			// The name is encoded once here. If encoding threw, the unencoded name would be posted
			// instead.
			requestParams.put("name", URLEncoder.encode("注册协议","utf-8"));
		} catch (UnsupportedEncodingException e) {
			requestParams.put("name", "注册协议");
			e.printStackTrace();
		}
        HttpClient.getInstance().post("https://www.p2p-lending.example/app/platinfo/v1/aboutUsRegProtocol", requestParams,new ProtocolLoadCallback(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void initView()
    {
    	TextView textView=null;
        super.initView();
        textView = (TextView)findViewById(R.id.tv_title);
        textView.setText(getString(R.string.register_protocol));
        webView = (WebView)findViewById(R.id.web_view);
        webView.setBackgroundColor(getResources().getColor(R.color.titleBgColor));
		WebSettings webSetting = webView.getSettings();
		// A wide viewport with overview mode scales the page to fit the screen width, and
		// setTextZoom(200) doubles the text size. JavaScript is enabled, and the annotation above
		// suppresses the lint warning this causes.
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);  
		webSetting.setTextZoom(200);
    }
    


    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        needLoginCheck = false;
        setContentView(R.layout.activity_register_protocol);
        initView();
        // Runs after initView, so the WebView is configured before the request that fills it is
        // posted.
        loadProtocol();
    }

    @Override
    protected void onResume()
    {
        // Only calls the superclass; the page is not reloaded when the screen resumes.
        super.onResume();
    }

}
