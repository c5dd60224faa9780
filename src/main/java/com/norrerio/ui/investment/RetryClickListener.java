/*
 * Click handler on the error view that retries loading. It hides the view, queues ShowViewRunnable
 * to show it again after 300 ms, then reloads the product data and reruns onStart.
 */
package com.norrerio.ui.investment;

import android.os.Handler;
import android.view.View;

import com.norrerio.R;

class RetryClickListener implements View.OnClickListener {

	final ReservationActivity activity;

	RetryClickListener(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.error_text).setVisibility(View.GONE);
		new Handler().postDelayed(new ShowViewRunnable(this), 300);
		activity.loadProductDetail();
		// Calling onStart directly refreshes the user fields and clears loginPrompted.
		activity.onStart();
	}

}
