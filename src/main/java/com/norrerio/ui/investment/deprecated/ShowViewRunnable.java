/*
 * Makes the activity's bottom_view visible when run; because it touches a view, it must run on the
 * UI thread.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.norrerio.R;

class ShowViewRunnable implements Runnable{
	final AssignClaimDetailActivity activity;
	ShowViewRunnable(AssignClaimDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.findViewById(R.id.bottom_view).setVisibility(View.VISIBLE);
	}
}
