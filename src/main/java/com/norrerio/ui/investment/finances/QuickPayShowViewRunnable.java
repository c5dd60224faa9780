/*
 * Sets the view given at construction to VISIBLE when run, so showing it can be deferred by
 * posting this runnable.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class QuickPayShowViewRunnable implements Runnable {

    final QuickPayActivity activity;
    final View view;

    QuickPayShowViewRunnable(QuickPayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
