/*
 * Caches the four text views of one repayment row so that getView skips repeated findViewById
 * lookups.
 */
package com.norrerio.ui.investment.deprecated;

import android.widget.TextView;

class RepayPlanViewHolder { 
	TextView repayTimeView; 
	TextView principalView; 
	TextView interestView; 
	TextView statusView;
	final RepayPlanAdapter adapter;
	RepayPlanViewHolder(RepayPlanAdapter adapter){
		this.adapter = adapter;
	}
}
