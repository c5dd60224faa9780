/*
 * Click listener that passes every click on to BusinessBaoOutActivity.submit().
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class BusinessBaoOutSubmitClick implements View.OnClickListener {

	final BusinessBaoOutActivity activity;

	BusinessBaoOutSubmitClick(BusinessBaoOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
