/*
 * Tapping a row's invite button sends an SMS invite through the adapter to the stored number
 * string, which may hold several newline-separated numbers.
 */
package com.norrerio.ui.mine.share;

import android.view.View;

class SmsInviteClickListener implements View.OnClickListener{

	final String phoneNumber;
	final ContactAdapter adapter ;
	
	SmsInviteClickListener(ContactAdapter adapter,String number){
		this.adapter = adapter;
		this.phoneNumber = number;
	}
	
	@Override
	public void onClick(View v) {
		adapter.sendInvite(phoneNumber);
	}

}
