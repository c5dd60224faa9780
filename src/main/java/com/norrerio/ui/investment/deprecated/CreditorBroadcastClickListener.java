/*
 * Click handler that broadcasts the creditor action, which ClaimPaymentReceiver answers by
 * finishing its activity, and then finishes the current activity itself.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Intent;
import android.view.View;

class CreditorBroadcastClickListener implements View.OnClickListener {

	final ClaimPaymentActivity activity;

	CreditorBroadcastClickListener(ClaimPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.norrerio.ui.investment.creditor");
		activity.sendBroadcast(intent);
		activity.finish();
	}

}
