/*
 * Empties the fragment's shared planList and ends the refresh indicator, for running as a posted
 * Runnable.
 */
package com.norrerio.ui.investment.deprecated;

class RepaymentPlanClearRunnable implements Runnable {
	
	final RepaymentPlanFragment fragment;
	
	RepaymentPlanClearRunnable(RepaymentPlanFragment fragment){
		
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.planList.clear();
		fragment.stopRefreshing();
	}
}
