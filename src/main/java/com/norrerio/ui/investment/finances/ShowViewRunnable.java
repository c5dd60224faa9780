/*
 * Runnable that sets the view given at construction to VISIBLE; the activity it holds is not used
 * when it runs.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final NewInvestmentActivity activity;
    final View view;

    ShowViewRunnable(NewInvestmentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
