/*
 * Runnable that sets the stored view to VISIBLE when run. Like any view change, it must run on the
 * UI thread.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

/** 设置视图的可见性 */
class BusinessBaoShowViewRunnable implements Runnable{

	final BusinessBaoActivity activity;
	final View view;

	BusinessBaoShowViewRunnable(BusinessBaoActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.VISIBLE);
	}
}
