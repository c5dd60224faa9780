/*
 * Opens BusinessBaoActivity from the entry's context when the entry is clicked.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;
import android.view.View;

/** 打开BusinessBaoActivity */
class BusinessBaoEntryClickListener implements View.OnClickListener {

	final BusinessBaoEntry entry;

	BusinessBaoEntryClickListener(BusinessBaoEntry entry) {
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(entry.context, BusinessBaoActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when entry.context is not an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		entry.context.startActivity(intent);
	}

}
