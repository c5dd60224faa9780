/*
 * Single-value wheel picker callback that writes each chosen string straight into the TextView it
 * was built with.
 */
package com.norrerio.ui.investment;

import android.widget.TextView;

import com.norrerio.widgets.wheel.OnSingleChangedListener;

class WheelTextListener implements OnSingleChangedListener {

	final ReservationActivity activity;
	final TextView view;

	WheelTextListener(ReservationActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAddressChanged(String content) {
		view.setText(content);
	}
}
