/*
 * Opens CreditorOutDetailActivity for a tapped row of the turned-out list, passing the row's
 * CreditorTurnOutedBean as the "creditor" extra and launching from the owning TurnOutedFragment.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.ui.investment.finances.CreditorOutDetailActivity;

class CreditorOutItemClickListener implements AdapterView.OnItemClickListener {
	final TurnOutedFragment fragment;

	CreditorOutItemClickListener(TurnOutedFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's adapter must hold CreditorTurnOutedBean items, or this cast throws
		// ClassCastException.
		CreditorTurnOutedBean creditor =
				(CreditorTurnOutedBean) parent.getAdapter().getItem(position);
		Intent intent = new Intent(fragment.getActivity(), CreditorOutDetailActivity.class);
		intent.putExtra("creditor", creditor);
		fragment.startActivity(intent);
	}
}
