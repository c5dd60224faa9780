/*
 * Click handler that calls FinanceOrderActivity.submit, with no checks of its own.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class FinanceOrderSubmitClickListener implements View.OnClickListener {

	final FinanceOrderActivity activity;

	FinanceOrderSubmitClickListener(FinanceOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
