/*
 * Runnable that hands the CouponActivity's coupon and interest-paper fields to returnResult,
 * reading them when run rather than when built.
 */
package com.norrerio.ui.investment.finances;

class CouponRefreshTask implements Runnable {
    
    final CouponActivity activity;
    
    CouponRefreshTask(CouponActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        
        activity.returnResult(activity.couponId,
                activity.couponAmount, activity.couponAmountCondition,
                activity.interestPaperId, activity.interestAmount);
        
    }
    
}
