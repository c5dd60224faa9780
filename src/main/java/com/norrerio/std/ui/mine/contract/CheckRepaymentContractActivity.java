/*
 * Shows an agreement for a repayment, choosing between the creditor-transfer and loan-agreement
 * endpoints from the "orgId" extra. initView sets the title and background, reads "id" and
 * "orgId", and posts through RepaymentContractCallback, which is given this activity. Unlike its
 * sibling screens, it leaves the WebView settings unchanged and shows no loading dialog.
 */
package com.norrerio.std.ui.mine.contract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.std.utils.HttpClient;
import com.norrerio.std.utils.RequestParams;

public class CheckRepaymentContractActivity extends BaseActivity{
	WebView webView;
	private String contractId;
	String contractType;
	private String orgId;
	
	private void loadContract() {
		RequestParams params = new RequestParams();
		params.put("id", contractId);
		// 有机构编号时查看债权转让协议，否则查看借款协议
		HttpClient.getInstance()
		.post(!orgId.equals("0")&&!orgId.equals("null")?"https://www.lender.example/app/user/v1/viewZqzrAgreement"
				: "https://www.lender.example/app/user/v1/viewLoanAgreement",
				params, new RepaymentContractCallback(this));
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		super.initView();
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.contract);
		webView = (WebView) findViewById(R.id.mWebView);
		webView.setBackgroundColor(getResources().getColor(R.color.background_color));
		contractId = getIntent().getStringExtra("id");
		orgId = getIntent().getStringExtra("orgId");
		loadContract();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_contract_modular);
		initView();
	}
}
