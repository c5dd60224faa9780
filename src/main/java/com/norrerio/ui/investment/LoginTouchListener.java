/*
 * Touch listener on the name and phone fields that runs the activity's login check, returning
 * false so the field still handles the touch.
 */
package com.norrerio.ui.investment;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {

	final ReservationActivity activity;

	LoginTouchListener(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.checkLogin();
		return false;
	}
}
