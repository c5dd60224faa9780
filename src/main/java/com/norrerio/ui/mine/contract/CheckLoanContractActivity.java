/*
 * Shows a borrower loan contract as HTML. initViews configures a WebView, reads "loanId" and
 * "loanUser" from the launching intent and posts both to the loan agreement endpoint.
 * LoanContractCallback then fills agreementHtml and loads it, or closes the screen when the reply
 * holds no contract. The view and the HTML field are package-visible for that callback.
 */
package com.norrerio.ui.mine.contract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

/**
 * 借款人合同
 */
public class CheckLoanContractActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_contract);
    	initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
    	super.initViews();
    	
    	((TextView)findViewById(R.id.tv_top_centre)).setText(R.string.mine_my_contract);
    	webView = (WebView) findViewById(R.id.wv_contract);
		webView.setBackgroundColor(getResources().getColor(
				R.color.transparent_full));
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setTextZoom(150);
		
		contractId = getIntent().getStringExtra("loanId");
		loanUser = getIntent().getStringExtra("loanUser");
		
		loadContract();
		// The callback dismisses this dialog on its reply paths, except for an empty contract,
		// where it finishes the activity instead.
		showLoadingDialog();
    }
    
	private void loadContract() {
		RequestParams params = new RequestParams();
		// The "loanId" extra is sent under the parameter name "id".
		params.put("id", contractId);
		params.put("loanUser", loanUser);
		HttpClient.getInstance().post("/user/v1/viewLoanAgreement", params, new LoanContractCallback(this));
	}
	
	private String contractId;
	private String loanUser;
	WebView webView;	//合同内容视图
	String agreementHtml;
}
