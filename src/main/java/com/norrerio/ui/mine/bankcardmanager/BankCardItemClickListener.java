/*
 * Opens the card detail screen for a tapped row, passing that card as a Serializable extra under
 * "cardInfo".
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {

	final BankCardManageActivity activity;

	BankCardItemClickListener(BankCardManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

		Intent intent = new Intent(activity, BankCardInfoActivity.class);
		// The row position indexes the activity's bankCards directly, so that list must hold cards
		// in the same order as the adapter's rows.
		intent.putExtra("cardInfo", (Serializable) activity.bankCards.get(position));
		activity.startActivity(intent);
	}
}
