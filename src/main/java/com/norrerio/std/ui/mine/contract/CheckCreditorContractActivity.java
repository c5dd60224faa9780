/*
 * Shows a creditor-transfer agreement in a WebView. onCreate sets the layout and calls initView,
 * which configures the WebView for wide, zoomable, uncached pages. initView then reads the "id"
 * extra, posts it to the transfer-agreement endpoint and shows a loading dialog. The response goes
 * to CreditorContractCallback, which is given this activity.
 */
package com.norrerio.std.ui.mine.contract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

/**
 * 查看债权转让协议合同
 */
public class CheckCreditorContractActivity extends BaseActivity {
	String contractType;
	WebView webView;
	private String contractId;

	private void loadContract() {
		RequestParams params = new RequestParams();
		params.put("id", contractId);
		HttpClient.getInstance().post("https://www.lender.example/app/user/v1/viewZqzrAgreement", params,
				new CreditorContractCallback(this));
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		super.initView();
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.contract);
		
		webView = (WebView) findViewById(R.id.mWebView);
		webView.setBackgroundColor(getResources().getColor(R.color.background_color));
		WebSettings webSetting = webView.getSettings();

		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Text is scaled to 150 percent on top of the overview-mode fitting set above.
		webSetting.setTextZoom(150); 
		// The id must be read before loadContract, which sends it; if the extra is absent,
		// contractId stays null.
		contractId = getIntent().getStringExtra("id");
		loadContract();
		// The dialog is shown right after the request is issued, not after it completes.
		showLoadingDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_contract_modular);
		initView();
	}
	
}
