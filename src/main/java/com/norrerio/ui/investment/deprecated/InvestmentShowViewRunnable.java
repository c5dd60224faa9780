/*
 * Makes the invest_detail_linearLayout_bottom view of InvestmentActivity visible when run, for
 * example after being posted to a handler or view.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.norrerio.R;

class InvestmentShowViewRunnable implements Runnable {
    final InvestmentActivity activity;

    InvestmentShowViewRunnable(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.invest_detail_linearLayout_bottom).setVisibility(View.VISIBLE);
    }
}
