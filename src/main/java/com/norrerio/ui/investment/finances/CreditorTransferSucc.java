/*
 * Confirms a completed debt-transfer purchase by showing two amounts from the intent. Every way
 * out, close, view orders or back, ends in closeFlow, which finishes the detail activity through
 * AppManager and then finishes this screen.
 */
package com.norrerio.ui.investment.finances;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.common.AppManager;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.ui.mine.creditor.CreditorActivity;

/**
 * 承接债权成功页面
 */
public class CreditorTransferSucc extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditor_transfer_succ);

		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.close_creditor_tv).setOnClickListener(this);//关闭
		findViewById(R.id.title_left_layout).setVisibility(View.GONE);
		findViewById(R.id.btn_see_order).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header)).setText("承接债权");
		// A missing "price" extra shows as 0.0.
		double creditorPrice = getIntent().getDoubleExtra("price", 0);
		String creditorValue = getIntent().getStringExtra("value");
		TextView creditorPriceTxt = (TextView) findViewById(R.id.succ_total_tv);
		TextView creditorValueTxt = (TextView) findViewById(R.id.succ_detail_tv);
		// The "value" string fills succ_total_tv and the "price" number fills succ_detail_tv.
		creditorPriceTxt.setText(creditorValue + "元");
		creditorValueTxt.setText(creditorPrice + "元");
	}

	public void toOrdered() {
		startActivity(new Intent(CreditorTransferSucc.this,
				CreditorActivity.class));
		// The order list is started first; closing afterwards means back does not return to the
		// purchase screen.
		closeFlow();// 适用于关闭之前的activity
	}

	private void closeFlow() {//关闭之前的activity
		Activity tmp = AppManager
				.getAppManager().getActivity(
						CreditorTransferDetailActivity.class);
		if (null != tmp) {
			tmp.finish();
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// BaseActivity's checkClick decides whether this click is handled; the parent's onClick
		// has already run.
		if (checkClick(v.getId())) {
			switch (v.getId()) {
				case R.id.close_creditor_tv:
					closeFlow();
					break;
				case R.id.btn_see_order:
					toOrdered();
					break;
				default:
					break;
			}
		}
	}

	public void back(View view) {//关闭之前的activity
		// Follows the same close path as the close button.
		closeFlow();
	}
}
