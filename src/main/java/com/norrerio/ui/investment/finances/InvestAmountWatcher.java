/*
 * Reacts to each edit of the investment amount field in NewInvestmentActivity. The new text is
 * filtered, then either checked or, when empty, reset to zero expected income, a text size of 20
 * and the amount hint. A chosen coupon or interest paper is then dropped when the new amount falls
 * below its minimum. Coupon info is refreshed last, so the display matches whatever selection is
 * left.
 */
package com.norrerio.ui.investment.finances;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.norrerio.utils.ToastUtils;

class InvestAmountWatcher implements TextWatcher {
    final NewInvestmentActivity activity;

    InvestAmountWatcher(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        final String value = s.toString();
        activity.filterAmountInput(value);

        if (!TextUtils.isEmpty(value)) {
            activity.checkAmountInput(value);
        } else {
            activity.expectedIncomeView.setText("0.00");
            activity.amountInput.setTextSize(20);
            activity.showAmountHint();
        }

        // The coupon takes precedence: the interest paper is checked only when no couponId is set.
        // Both paths clear couponAmountCondition along with their own id and amount, so later
        // calls see no selection.
        if (!TextUtils.isEmpty(activity.couponId)) {
            if (activity.isBelowCouponCondition()) {
                activity.couponId = null;
                activity.couponAmount = null;
                activity.couponAmountCondition = null;

                final String couponDisplay = activity.couponInfoView.getText().toString();
                // The toast fires only when coupon text is showing, so edits below the minimum
                // after the first clear stay silent.
                if (!TextUtils.isEmpty(couponDisplay)) {
                    activity.couponInfoView.setText("");
                    activity.couponTipView.setVisibility(View.INVISIBLE);
                    ToastUtils.getInstant().show(activity, "投资金额小于代金券起投金额，代金券不可用");
                }
            }
        } else if (!TextUtils.isEmpty(activity.interestPaperId)) {
            if (activity.isBelowCouponCondition()) {
                activity.interestPaperId = null;
                activity.interestAmount = null;
                activity.couponAmountCondition = null;

                final String couponDisplay = activity.couponInfoView.getText().toString();
                if (!TextUtils.isEmpty(couponDisplay)) {
                    activity.couponInfoView.setText("");
                    activity.couponTipView.setVisibility(View.INVISIBLE);
                    ToastUtils.getInstant().show(activity, "投资金额小于加息券起投金额，加息券不可用");
                }
            }
        }

        activity.updateCouponInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
