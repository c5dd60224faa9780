/*
 * Timer task behind the email code button countdown. Each run writes the button label to
 * activity.pendingValue and the remaining seconds to emailCountdown, then posts message 5 so the
 * activity's handler updates the button on its own thread.
 */
package com.norrerio.ui.mine;

import android.os.Message;

import java.util.TimerTask;
import com.norrerio.R;

class SecurityInfoFirstCountdownTask extends TimerTask {

    final SecurityInfoActivity activity;

    final int totalSeconds;

    private int remainingSeconds;

    SecurityInfoFirstCountdownTask(SecurityInfoActivity activity, int totalSeconds) {
        this.activity = activity;
        this.totalSeconds = totalSeconds;
        remainingSeconds = totalSeconds;
    }

    @Override
    public void run() {


        // e.g. totalSeconds 3 gives labels for 3, 2 and 1; the run at 0 sets the default label,
        // sets emailCountdownActive, clears emailTimerRunning and cancels emailTimer.
        if (remainingSeconds > 0) {
            activity.pendingValue = remainingSeconds + activity.getResources().getString(R.string.account_re_yzm);
        } else {
            activity.pendingValue = activity.getResources().getString(R.string.account_get_security_code);
            activity.emailCountdownActive = true;
            activity.emailTimerRunning = false;
            activity.emailTimer.cancel();
        }
        remainingSeconds--;

        activity.emailCountdown = remainingSeconds;
        Message message = activity.handler.obtainMessage();
        message.what = 5;
        activity.handler.sendMessage(message);
    }
}
