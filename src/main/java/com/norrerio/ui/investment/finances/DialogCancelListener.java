/*
 * Click handler that only cancels the dialog it was built with; the activity it holds is not
 * touched, so no investment state changes.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final NewInvestmentActivity activity;
    final AlertDialog dialog;

    DialogCancelListener(NewInvestmentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
