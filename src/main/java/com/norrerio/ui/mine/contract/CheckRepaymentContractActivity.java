/*
 * Shows either a borrower contract or a creditor contract for the given id, picking the endpoint
 * from the "orgId" extra. The reply goes to RepaymentContractCallback, which loads the HTML into
 * webView or finishes the activity. This screen applies no WebSettings and does not open the
 * loading dialog itself; the callback opens it when the request starts.
 */
package com.norrerio.ui.mine.contract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.ui.common.BaseActivity;

/**
 * 债权转让/借款人合同
 */
public class CheckRepaymentContractActivity extends BaseActivity {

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
		
		contractId = getIntent().getStringExtra("id");
		orgId = getIntent().getStringExtra("orgId");
		
		loadContract();
    }
    
	private void loadContract() {
		RequestParams params = new RequestParams();
		params.put("id", contractId);
		String url = null;
		// An orgId that is absent, "0" or the literal text "null" selects the loan agreement. Any
		// other value, for example "12", selects the creditor agreement endpoint.
		if (orgId == null || "0".equals(orgId) || "null".equals(orgId)) {
			// 查看借款人合同
			url = "/user/v1/viewLoanAgreement";
		} else {
			// 查看债权合同
			url = "/user/v1/viewZqzrAgreement";
		}
		HttpClient.getInstance().post(url, params,
				new RepaymentContractCallback(this));
	}
	
	private String contractId;
	private String orgId;
	WebView webView;	//合同内容视图
}
