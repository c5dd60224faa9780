/*
 * Relays page selections from the loan pager to MyLoanActivity.selectTab so the tab highlight
 * follows the page shown.
 */
package com.norrerio.ui.mine.loan;

import com.norrerio.ui.mine.ExtraPageListener;

class MyLoanPageListener extends ExtraPageListener{

	final MyLoanActivity activity;

	MyLoanPageListener(MyLoanActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onExtraPageSelected(int position) {
		activity.selectTab(position);
	}
}
