/*
 * Runnable that makes ClaimPaymentActivity's creditor account section visible, looking the view up
 * by id on each run.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.norrerio.R;

class ShowHeaderRunnable implements Runnable{
	
	final ClaimPaymentActivity activity;
	
	ShowHeaderRunnable(ClaimPaymentActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.creditor_account_section).setVisibility(View.VISIBLE);
	}
	
}
