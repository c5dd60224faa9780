/*
 * Click handler that flips the activity's experience check box, which in turn fires that box's
 * checked-change listener.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

class ExperienceCheckToggleListener implements View.OnClickListener{
	
	final InvestmentActivity activity;
	
	ExperienceCheckToggleListener(InvestmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.experienceCheckBox.setChecked(!activity.experienceCheckBox.isChecked());
	}

}
