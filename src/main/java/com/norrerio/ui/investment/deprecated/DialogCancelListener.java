/*
 * Click handler that cancels the AlertDialog it was built with, closing it without any further
 * action.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener{
	
	final InvestmentActivity activity;
	final AlertDialog dialog;
	
	DialogCancelListener(InvestmentActivity activity,AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
