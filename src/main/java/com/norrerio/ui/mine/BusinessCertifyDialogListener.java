/*
 * Drives the two-button dialog on the business certification screen. The left button only cancels
 * it; the right button cancels it and then reruns the step named by action: 0 loads business info,
 * 1 requests the product dictionaries and 2 submits again.
 */
package com.norrerio.ui.mine;

import android.app.AlertDialog;

import com.norrerio.utils.DialogClickListener;

class BusinessCertifyDialogListener implements DialogClickListener {

    final int action;

    final BusinessCertificationActivity activity;

    BusinessCertifyDialogListener(BusinessCertificationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onRightClick(AlertDialog dialog) {
        // The dialog is cancelled first, so it is gone before the rerun request starts.
        dialog.cancel();
        switch (action) {
            case 0:
                activity.loadBusinessInfo();
                break;
            case 1:
                activity.requestProductDictionaries();
                break;
            case 2:
                activity.submitBusinessInfo();
                break;
            default:
                break;
        }
    }
}
