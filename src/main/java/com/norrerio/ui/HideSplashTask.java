/*
 * Hides AppStart's splash layout if it is still shown when the delayed post on that layout fires.
 */
package com.norrerio.ui;

import android.view.View;
import android.widget.LinearLayout;

class HideSplashTask implements Runnable {
    final AppStart activity;

    HideSplashTask(AppStart activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout layout = activity.splashLayout;
        if (layout.isShown()) {
            layout.setVisibility(View.GONE);
        }
    }
}
