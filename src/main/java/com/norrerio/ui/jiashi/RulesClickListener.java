/*
 * Click listener that opens the invite rules page in the shared WebViewActivity, passing the fixed
 * rules address as linkUrl and autoTitle as true.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.view.View;

import com.norrerio.ui.common.WebViewActivity;

class RulesClickListener implements View.OnClickListener {
	final JiaShiWebViewActivity activity;

	RulesClickListener(JiaShiWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, WebViewActivity.class);//邀请活动规则
		intent.putExtra("linkUrl", "http://www.lending-app.example/wap/invite/rules.html");
		intent.putExtra("autoTitle", true);
		activity.startActivity(intent);
	}
}
