/*
 * Delayed task that makes the retry progress view inside the fragment's no-network view visible
 * again.
 */
package com.norrerio.ui.mine.coupon;

import android.view.View;

import com.norrerio.R;

class ShowRetryRunnable implements Runnable {

	final RetryClickListener retryListener;

	ShowRetryRunnable(RetryClickListener retryListener) {
		this.retryListener = retryListener;
	}

	@Override
	public void run() {
		retryListener.fragment.emptyView.findViewById(R.id.retryProgress).setVisibility(View.VISIBLE);
	}
}
