/*
 * Click handler that asks FinanceOrderActivity for a confirm dialog whose text is a fixed prefix
 * followed by servicePhone.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class CustomerServiceClickListener implements View.OnClickListener {
	final FinanceOrderActivity activity;

	CustomerServiceClickListener(FinanceOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showConfirmDialog("示例理财：" + activity.servicePhone);
	}
}
