/*
 * Click handler that flips the checked state of the activity's experienceCheck box, so each tap on
 * the view it is attached to toggles the checkbox.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class AgreementToggleListener implements View.OnClickListener {
    final NewInvestmentActivity activity;

    AgreementToggleListener(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.experienceCheck.setChecked(!activity.experienceCheck.isChecked());
    }
}
