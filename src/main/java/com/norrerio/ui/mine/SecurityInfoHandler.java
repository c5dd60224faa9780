/*
 * Applies countdown updates on the handler's thread. Message 5 sets the email code button text
 * from pendingValue and message 6 sets the phone code button text; each button is re-enabled only
 * after its countdown-active flag is set.
 */
package com.norrerio.ui.mine;

import android.os.Handler;
import android.os.Message;

class SecurityInfoHandler extends Handler {

    final SecurityInfoActivity activity;

    SecurityInfoHandler(SecurityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                // Both countdown tasks write pendingValue, so the text is the last value either
                // task stored.
                activity.emailCodeButton.setText(activity.pendingValue);
                if (activity.emailCountdownActive) {
                    activity.emailCodeButton.setEnabled(true);
                }
                break;
            case 6:
                activity.phoneCodeButton.setText(activity.pendingValue);
                if (activity.phoneCountdownActive) {
                    activity.phoneCodeButton.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }
}
