/*
 * Runnable that makes the activity's error view visible again, reaching the activity through the
 * retry listener that queued it.
 */
package com.norrerio.ui.investment;

import android.view.View;

import com.norrerio.R;

class ShowViewRunnable implements Runnable {

	final RetryClickListener clickListener;

	ShowViewRunnable(RetryClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void run() {
		clickListener.activity.findViewById(R.id.error_text).setVisibility(
				View.VISIBLE);
	}

}
