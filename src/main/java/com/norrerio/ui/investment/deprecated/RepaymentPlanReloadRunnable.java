/*
 * Calls loadPlan(false), refreshes the existing adapter and ends the refresh indicator.
 * listAdapter must already exist.
 */
package com.norrerio.ui.investment.deprecated;

class RepaymentPlanReloadRunnable implements Runnable {
	
	final RepaymentPlanFragment fragment;
	
	RepaymentPlanReloadRunnable (RepaymentPlanFragment fragment){
		
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadPlan(false);
		fragment.listAdapter.notifyDataSetChanged();
		fragment.stopRefreshing();
	}
}
