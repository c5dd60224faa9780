/*
 * Button handler for the one-button confirm dialog that DialogShowTask opens; a click cancels the
 * dialog, and the stored task is never read.
 */
package com.norrerio.ui.jiashi;

import android.app.AlertDialog;

import com.norrerio.utils.DialogButtonListener;

class DialogDismissListener implements DialogButtonListener {

    final DialogShowTask task;

    DialogDismissListener(DialogShowTask task) {
        this.task = task;
    }

    @Override
    public void onBtnClick(AlertDialog dialog) {
        dialog.cancel();
    }
}
