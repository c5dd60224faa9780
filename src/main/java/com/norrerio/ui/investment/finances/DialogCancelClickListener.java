/*
 * Click handler that cancels the AlertDialog it was built with, for a dialog shown by
 * CreditorTransferDetailActivity.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final CreditorTransferDetailActivity activity;
    final AlertDialog dialog;


    DialogCancelClickListener(CreditorTransferDetailActivity activity,
                              AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
