/*
 * Opens NewInvestDetailActivity for the tapped row, passing that record's loan id as the
 * "investId" extra.
 */
package com.norrerio.ui.mine.invest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.InvestRecord;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

class InvestFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final InvestFragment fragment;

	InvestFragmentItemClickListener(InvestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The adapter's getItem returns the InvestRecord stored in the shared list at that
		// position.
		final InvestRecord inv = (InvestRecord) parent.getAdapter().getItem(position);
		// 点击事件
		final Intent newIntent = new Intent(fragment.getActivity(), NewInvestDetailActivity.class);
		newIntent.putExtra("investId", inv.getLoanId());
		fragment.startActivity(newIntent);
	}
}
