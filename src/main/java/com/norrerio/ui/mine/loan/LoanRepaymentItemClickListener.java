/*
 * Opens NewInvestDetailActivity for the tapped loan under repayment, sending the item's id under
 * the investId key.
 */
package com.norrerio.ui.mine.loan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.LoanInfo;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

class LoanRepaymentItemClickListener implements AdapterView.OnItemClickListener {
	final LoanRepaymentFragment fragment;
	LoanRepaymentItemClickListener(LoanRepaymentFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads from the parent's adapter, so the position stays aligned even if the list wraps
		// its adapter for headers or footers.
		LoanInfo other = (LoanInfo) parent.getAdapter().getItem(position);
		Intent intent = new Intent(fragment.getActivity(),NewInvestDetailActivity.class);
		intent.putExtra("investId", other.getId());
		fragment.startActivity(intent);
	}

}
