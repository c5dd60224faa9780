/*
 * Click handler for a two-button dialog in BusinessBaoOutActivity: both buttons cancel the dialog,
 * and the right button then runs the action named by actionType, where 1 calls requestTurnOut and
 * any other value does nothing.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.DialogClickListener;

class BusinessBaoOutDialogListener implements DialogClickListener {
    final BusinessBaoOutActivity activity;
    final int actionType;
    BusinessBaoOutDialogListener(BusinessBaoOutActivity businessBaoOutActivity, int actionType)
    {
        this.activity = businessBaoOutActivity;
        this.actionType = actionType;
    }

    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onRightClick(AlertDialog dialog) {
        dialog.cancel();
        switch (actionType)
        {
            case 1:
                activity.requestTurnOut();
                break;
            default:
                break;
        }
    }
}
