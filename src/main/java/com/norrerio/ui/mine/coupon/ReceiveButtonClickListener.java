/*
 * Click handler for one row's receive button: it keeps that row's Bonus and passes it to
 * BonusAdapter's static listener, doing nothing when none is set.
 */
package com.norrerio.ui.mine.coupon;

import android.view.View;

import com.norrerio.beans.Bonus;

class ReceiveButtonClickListener implements View.OnClickListener {
	final BonusViewHolder holder;
	final Bonus bonus;

	ReceiveButtonClickListener(BonusViewHolder holder, Bonus bonus) {
		this.holder = holder;
		this.bonus = bonus;
	}

	@Override
	public void onClick(View v) {
		if (BonusAdapter.receiveListener != null) {
			BonusAdapter.receiveListener.onReceiveClick(bonus);
		}
	}
}
