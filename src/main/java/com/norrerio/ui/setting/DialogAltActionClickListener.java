/*
 * Click handler for the alternate action of the avatar choice dialog. It cancels the dialog and
 * then calls pickAvatarFromGallery on the setting activity.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.view.View;

class DialogAltActionClickListener implements View.OnClickListener {
    DialogAltActionClickListener(SettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    private final SettingActivity activity;
    private final AlertDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.cancel();

        activity.pickAvatarFromGallery();
    }
}
