/*
 * Right-button handler for the order success dialog. It cancels the dialog, finishes
 * FinanceOrderActivity and broadcasts a "close_activity" action in the default category. The left
 * button does nothing.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.utils.DialogClickListener;

class SubmitSuccessDialogCallback implements DialogClickListener {

    final FinanceOrderSubmitCallback owner;

    SubmitSuccessDialogCallback(FinanceOrderSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLeftClick(AlertDialog dialog) {

    }

    @Override
    public void onRightClick(AlertDialog dialog) {
        dialog.cancel();

        owner.activity.finish();
        Intent mIntent = new Intent();
        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mIntent.setAction("close_activity");
        owner.activity.sendBroadcast(mIntent);
    }
}
