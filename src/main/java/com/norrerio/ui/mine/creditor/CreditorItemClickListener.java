/*
 * Opens the transfer-release screen for a tapped row in a CreditorSoldFragment list, passing the
 * row's creditor id as the "investId" extra.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.CreditorBuyed;

/**
 * 转让
 */
class CreditorItemClickListener implements AdapterView.OnItemClickListener {
	final CreditorSoldFragment outerFragment;
	
	CreditorItemClickListener(CreditorSoldFragment fragment) {
		outerFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading the row through parent.getAdapter() takes the item from the adapter the list
		// view holds, and assumes every row is a CreditorBuyed.
		CreditorBuyed clickedItem = (CreditorBuyed) parent.getAdapter().getItem(position);
		
		//转让界面
		Intent intent = new Intent(outerFragment.getActivity(), CreditorReleaseActivity.class);
		intent.putExtra("investId", clickedItem.getCreId());
		outerFragment.startActivity(intent);
	}
}
