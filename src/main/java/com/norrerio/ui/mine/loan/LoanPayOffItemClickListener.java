/*
 * Opens NewInvestDetailActivity for the tapped paid-off loan, passing its id as investId.
 */
package com.norrerio.ui.mine.loan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.LoanInfo;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

class LoanPayOffItemClickListener implements AdapterView.OnItemClickListener {
	final LoanPayOffFragment fragment;
	LoanPayOffItemClickListener(LoanPayOffFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the parent's adapter rather than the fragment's, so the position
		// still matches if the list wraps its adapter for headers or footers.
		LoanInfo other = (LoanInfo) parent.getAdapter().getItem(position);
		Intent intent = new Intent(fragment.getActivity(),NewInvestDetailActivity.class);
		intent.putExtra("investId", other.getId());
		fragment.startActivity(intent);
	}

}
