/*
 * Runnable that sets the given view to VISIBLE when run; run does not read the CouponActivity
 * field.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class ShowViewTask implements Runnable {
    
    final View view;
    final CouponActivity activity;
    
    ShowViewTask(CouponActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }

}
