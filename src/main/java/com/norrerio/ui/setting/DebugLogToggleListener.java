/*
 * Copies the state of a debug switch into the application-wide debugLogEnabled flag, which takes
 * effect at once. It also stores the same value under isLogEnabled in the private "debug"
 * preferences.
 */
package com.norrerio.ui.setting;

import android.content.Context;
import android.widget.CompoundButton;

import com.norrerio.P2PApplication;

class DebugLogToggleListener implements CompoundButton.OnCheckedChangeListener {

    public DebugLogToggleListener(DebugActivity activity) {
        this.activity = activity;
    }

    private final DebugActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            P2PApplication.getInstance().debugLogEnabled = true;
        } else {
            P2PApplication.getInstance().debugLogEnabled = false;
        }
        // commit writes synchronously on the calling thread, which here is the UI thread that
        // delivers the check change.
        activity.getSharedPreferences ("debug", Context.MODE_PRIVATE)
                .edit ().putBoolean ("isLogEnabled", isChecked).commit ();
    }
}
