/*
 * Closes InvestDetailActivity when the purchase-action broadcast arrives. Any other action
 * delivered to this receiver is ignored and the screen stays open.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 投标成功后关闭投资详情
 */
class InvestDetailReceiver extends BroadcastReceiver {

	final InvestDetailActivity activity;

	InvestDetailReceiver(InvestDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.norrerio.ui.investment.purchase".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
