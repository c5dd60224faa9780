/*
 * Runnable that does the same as CouponClickListener: when run, it passes the activity's coupon
 * and interest fields, as they stand at that moment, to returnResult.
 */
package com.norrerio.ui.investment.finances;

class CouponRefreshTask2 implements Runnable {
    final CouponActivity activity;

    CouponRefreshTask2(CouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void run() {
        this.activity.returnResult(this.activity.couponId, this.activity.couponAmount, this.activity.couponAmountCondition, this.activity.interestPaperId, this.activity.interestAmount);
    }
}
