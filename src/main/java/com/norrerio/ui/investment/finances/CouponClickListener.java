/*
 * Click listener that hands CouponActivity's current selection back through returnResult; the five
 * fields are read at click time, so the selection current at the click is what gets returned.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponClickListener(CouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult(activity.couponId, activity.couponAmount, activity.couponAmountCondition, activity.interestPaperId, activity.interestAmount);
    }
}
