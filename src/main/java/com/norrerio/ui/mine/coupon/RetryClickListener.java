/*
 * Retry handler on the no-network view: it starts a new first-page load with a dialog, hides the
 * retry progress view, and shows it again 300 ms later through ShowRetryRunnable.
 */
package com.norrerio.ui.mine.coupon;

import android.os.Handler;
import android.view.View;

import com.norrerio.R;

class RetryClickListener implements View.OnClickListener {
	final AbstractPullListViewFragment<?> fragment;

	RetryClickListener(AbstractPullListViewFragment<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData(true);
		fragment.emptyView.findViewById(R.id.retryProgress).setVisibility(View.GONE);
		new Handler().postDelayed(new ShowRetryRunnable(this), 300);
	}
}
