/*
 * When the attached view is clicked, opens the shared WebViewActivity on the bank limit page. The
 * page address and a title are passed in the linkUrl and title extras.
 */
package com.norrerio.ui.mine;

import android.content.Intent;
import android.view.View;

import com.norrerio.ui.common.WebViewActivity;

class BankLimitClickListener implements View.OnClickListener{
	
	final RechargeActivity activity;
	
	BankLimitClickListener(RechargeActivity a){
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent bankIntent = new Intent(activity,WebViewActivity.class);
		bankIntent.putExtra("linkUrl", "http://www.p2p-lending.example/wap/bank/bankLimit.html");
		bankIntent.putExtra("title", "银行限额");
		activity.startActivity(bankIntent);
	}
	
}
