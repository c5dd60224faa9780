/*
 * Reacts to card numbers typed into the card entry view and looks up the bank only for plausible
 * lengths.
 */
package com.norrerio.ui.mine;

import com.norrerio.widgets.OnCardOperationListener;

class CardOperationCallback implements OnCardOperationListener {
	final RechargeActivity activity;
	
	CardOperationCallback(RechargeActivity a){
		this.activity = a;
	}

	@Override
	public void onInputCardNum(String cardNum) {
		if (cardNum != null) {
			int cardNumLength = cardNum.length();
			// Lengths from 14 to 20 inclusive start the bank query. A null number, or 13 or 21
			// characters, clears the limit tips instead.
			if (cardNumLength >= 14 && cardNumLength <= 20) {
				activity.queryBankByCardId(cardNum);
			} else {
				activity.cardVerifyView.setmBankLimitTips("");
			}
		} else {
			activity.cardVerifyView.setmBankLimitTips("");
		}
	}
	
}
