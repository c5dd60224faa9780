/*
 * Runnable that makes the detail activity's popupLoadingContainer visible, looking the view up by
 * id each time it runs.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.norrerio.R;

class ShowLoadingViewRunnable implements Runnable {
    final NewInvestDetailActivity activity;

    ShowLoadingViewRunnable(NewInvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.popupLoadingContainer).setVisibility(View.VISIBLE);
    }
}
