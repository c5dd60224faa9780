/*
 * Takes a newly entered deal password on the investment screen and, if it validates, stores it and
 * posts it to the set-deal-password endpoint.
 */
package com.norrerio.ui.investment.finances;

import com.norrerio.http.RequestParams;
import com.norrerio.utils.DealPwdSubmitListener;

class InvestDealPwdListener implements DealPwdSubmitListener {

    final NewInvestmentActivity activity;

    InvestDealPwdListener(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String inputDealPwd) {
        // An invalid password does nothing here: no request and no loading dialog.
        if ( activity.validatePayPwd(inputDealPwd) ) {
            // The password is kept on the activity before the request, so it is set even if the
            // request later fails.
            activity.dealPwd = inputDealPwd;
            RequestParams params = new RequestParams();
            params.put("dealPwd", inputDealPwd);
            activity.showLoadingDialog();
            activity.postRequest("/user/v1/secrurityAddDealPwd", params, 3);
        }
    }
}
