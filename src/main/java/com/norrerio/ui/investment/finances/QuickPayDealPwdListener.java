/*
 * Takes a deal password entered on the quick-pay screen and, if checkDealPwdInput accepts it,
 * saves it and sends it to the set-deal-password endpoint.
 */
package com.norrerio.ui.investment.finances;

import com.norrerio.http.RequestParams;
import com.norrerio.utils.DealPwdSubmitListener;

class QuickPayDealPwdListener implements DealPwdSubmitListener {

    final QuickPayActivity activity;

    QuickPayDealPwdListener(QuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String input) {
        if ( activity.checkDealPwdInput(input) ) {
            // The params are stored on the activity so that action 2 in QuickPayDialogListener can
            // resend the same request.
            activity.requestParams = new RequestParams();
            activity.requestParams.put("dealPwd", input);
            activity.dealPwd = input;
            activity.sendRequest("/user/v1/secrurityAddDealPwd", activity.requestParams, 2);
        }
    }
}
