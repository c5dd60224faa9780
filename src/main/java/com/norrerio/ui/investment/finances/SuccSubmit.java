/*
 * Shows the success page after an investment or creditor purchase, with title and message chosen
 * by the "creditor" Intent flag, and logs an analytics event. The back button, the title bar's
 * left icon and the bottom button all call returnToMain. That method opens the main screen, resets
 * the finance page index by field and by broadcast, then closes any open investment-flow
 * activities and this one.
 */
package com.norrerio.ui.investment.finances;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.R;
import com.norrerio.common.AppManager;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.Logger2;

/**
 * 成功提交页
 * 
 */
public class SuccSubmit extends BaseActivity {

	private boolean isCreditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_succ_submit);
		// Read before initViews, which picks the title and message from it.
		isCreditor = getIntent().getBooleanExtra("creditor", false);
		initViews();
		MobclickAgent.onEvent(this, "realname_auth_success");// 实名认证成功
		Logger2.d("MobclickAgent", "realname_auth_success");
	}

	@Override
	protected void initViews() {
		TextView titleView = (TextView) findViewById(R.id.tv_common_titlebar_title);
		titleView.setText(isCreditor ? "承接债权" : "投资");
		findViewById(R.id.iv_common_titlebar_left).setOnClickListener(this);
		((Button) findViewById(R.id.btn_common_bottombar_middle)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_succ_msg)).setText(isCreditor ?
				R.string.creditor_success_info : R.string.investment_success_info);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		if (checkClick(viewId)) {
			switch(viewId) {
			case R.id.iv_common_titlebar_left:
				returnToMain();
				break;
			case R.id.btn_common_bottombar_middle:
				returnToMain();
				break;
			}
		}
	}

	private void returnToMain() {
		// 直接跳到主页
		Intent intent = new Intent(this, MainActivity.class);
		// Index 2 is passed to MainActivity to choose its starting tab.
		intent.putExtra("index", 2);
		startActivity(intent);
		Intent broadcastIntent = new Intent("financefragmentbroadcast");
		broadcastIntent.putExtra("page_index", 0);
		// Sets the static index directly and also broadcasts it, so the finance fragment gets page
		// 0 whether or not its receiver is active.
		FinanceFragment.pageIndex = 0;
		sendBroadcast(broadcastIntent);
		
		// 关闭投资流程中的页面
		AppManager manager = AppManager.getAppManager();
		Activity quickPayActivity = manager.getActivity(QuickPayActivity.class);
		Activity investmentActivity = manager.getActivity(NewInvestmentActivity.class);
		Activity investDetailActivity = manager.getActivity(NewInvestDetailActivity.class);
		// Each flow activity is finished only if the AppManager still holds one.
		if (quickPayActivity != null) {
			manager.finishActivity(QuickPayActivity.class);
		}
		if (investmentActivity != null) {
			manager.finishActivity(NewInvestmentActivity.class);
		}
		if (investDetailActivity != null) {
			manager.finishActivity(NewInvestDetailActivity.class);
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key takes the same path as the buttons, and the event is still passed to
			// super afterwards.
			returnToMain();
		}
		return super.onKeyDown(keyCode, event);
	}
}
