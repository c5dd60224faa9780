package com.norrerio.ui.investment.deprecated;

import android.widget.CompoundButton;

import com.norrerio.utils.MoneyUtils;

/**
 * Recomputes the expected-income text each time the experience check box changes state. Checking
 * the box shows the income; unchecking it clears the text.
 */
class ExperienceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
	
	final InvestmentActivity activity;
	
	ExperienceCheckedChangeListener(InvestmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The loan and the invest detail must both be loaded; before that the change is ignored.
		if(activity.loanObject != null && activity.investDetail != null){
			
			float yearRate = activity.loanObject.getYearRate() + activity.loanObject.getRewardRate();
			// The income is (year rate + reward rate) × experience amount / 12, then rounded. E.g.
			// a combined rate of 12 with an amount of 1000 gives 1000 before MoneyUtils.round.
			activity.expectedIncomeText.setText(activity.experienceCheckBox.isChecked() ? "" + MoneyUtils.round(yearRate * activity.investDetail.getExperience().getAmount() / 12.0) : "");
		} 
	}

}
