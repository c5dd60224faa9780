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
        activity.onAmountTextChanged(value);

        if (!TextUtils.isEmpty(value)) {
            activity.updateInterest(value);
        } else {
            activity.expectedProfitText.setText("0.00");
            activity.amountInput.setTextSize(20);
            activity.resetAmountDisplay();
        }

        if (!TextUtils.isEmpty(activity.couponId)) {
            if (activity.isAmountBelowVoucher()) {
                activity.couponId = null;
                activity.couponValue = null;
                activity.redPacketValue = null;

                final String couponDisplay = activity.couponDisplayText.getText().toString();
                if (!TextUtils.isEmpty(couponDisplay)) {
                    activity.couponDisplayText.setText("");
                    activity.couponTagImage.setVisibility(View.INVISIBLE);
                    ToastUtils.getInstant().show(activity, "投资金额小于代金券起投金额，代金券不可用");
                }
            }
        } else if (!TextUtils.isEmpty(activity.rateCouponId)) {
            if (activity.isAmountBelowVoucher()) {
                activity.rateCouponId = null;
                activity.rateCouponValue = null;
                activity.redPacketValue = null;

                final String couponDisplay = activity.couponDisplayText.getText().toString();
                if (!TextUtils.isEmpty(couponDisplay)) {
                    activity.couponDisplayText.setText("");
                    activity.couponTagImage.setVisibility(View.INVISIBLE);
                    ToastUtils.getInstant().show(activity, "投资金额小于加息券起投金额，加息券不可用");
                }
            }
        }

        activity.refreshSummary();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
