/*
 * Closes AssignClaimDetailActivity when a broadcast with the creditor action arrives. The action
 * is checked again here, so other actions delivered to this receiver are ignored.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 债权购买成功后关闭债权详情
 */
class AssignClaimDetailReceiver extends BroadcastReceiver {

	final AssignClaimDetailActivity activity;

	AssignClaimDetailReceiver(AssignClaimDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.norrerio.ui.investment.creditor".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
