/*
 * Handles a tap on a bank card in the withdraw screen. It records the position in the activity and
 * in the "select_flag" preferences, moves the adapter's indicator to that card, and shows the
 * sub-bank section only when the card's open-sub-bank value equals a fixed marker.
 */
package com.norrerio.ui.mine.withdraw;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class BankCardClickListener implements AdapterView.OnItemClickListener {
	final WithdrawActivity activity;
	
    BankCardClickListener(WithdrawActivity param)
    {
       this.activity = param;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored until an adapter holding at least one card exists.
		if (activity.bankCardAdapter == null)
			return;
		if (activity.bankCardAdapter.getCount() <= 0)
			return;
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"select_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		activity.selectedCardIndex = position;
		editor.putInt("select_flag", position);
		// commit writes synchronously, so the saved position is stored before the list is redrawn.
		editor.commit();
		activity.bankCardAdapter.setSelectedItem(position);
		activity.bankCardAdapter.notifyDataSetChanged();
		// getOpenSubBank must not return null, because equals is called on it.
		if (activity.bankCardList.get(position).getOpenSubBank().equals("aaa")) {
			activity.hasSubBank = true;
			activity.subBankLayout.setVisibility(View.VISIBLE);
		} else {
			activity.hasSubBank = false;
			activity.subBankLayout.setVisibility(View.GONE);
		}
	}

}
