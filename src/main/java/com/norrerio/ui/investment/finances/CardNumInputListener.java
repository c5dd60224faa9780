/*
 * Forwards card-number input to the quick-pay screen and starts a bank lookup only once the number
 * is long enough.
 */
package com.norrerio.ui.investment.finances;

import com.norrerio.widgets.OnCardOperationListener;

class CardNumInputListener implements OnCardOperationListener {

    final QuickPayActivity activity;

    CardNumInputListener(QuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputCardNum(String cardNo) {
        // Null or up to 14 characters clears the limit tip instead; for example, 15 characters is
        // the shortest input that reaches lookupBank.
        if (null == cardNo || cardNo.length() <= 14) {
            activity.cardVerifyView.setmBankLimitTips("");
            return;
        }
        activity.lookupBank(cardNo);
    }
}
