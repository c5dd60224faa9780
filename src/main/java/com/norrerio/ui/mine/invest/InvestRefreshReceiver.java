/*
 * Removes a record from InvestFragment's list when the broadcast registered in
 * InvestFragment.initView arrives, matching the "creditor_Id" extra against each record's creId.
 */
package com.norrerio.ui.mine.invest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrerio.beans.InvestRecord;

class InvestRefreshReceiver extends BroadcastReceiver {
	final InvestFragment fragment;

	InvestRefreshReceiver(InvestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		// If the extra is missing, the id defaults to 0.
		int loanId = intent.getIntExtra("creditor_Id", 0);
		InvestRecord record;
		int contractIndex = -1;
		// The loop checks every record without stopping, so if several match, the last index wins;
		// if none match, contractIndex stays -1 and updateList ignores it.
		for (int i = 0; i < fragment.investList.size(); i++) {
			record = fragment.investList.get(i);
			if (loanId == record.getCreId()) {
				contractIndex = i;
			}
		}
		fragment.adapter.updateList(fragment.investList, contractIndex);
	}
}
