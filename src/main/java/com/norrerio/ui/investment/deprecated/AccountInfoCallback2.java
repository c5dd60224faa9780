/*
 * Drives a ClaimPaymentActivity through an account-info request: onStart shows its loading dialog,
 * and success or failure dismisses it. On code "000000" it hides closeView, parses the user info
 * into the activity and shows the formatted available balance; any other code toasts the server
 * description. A 404 connection failure shows closeView.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

class AccountInfoCallback2 extends HttpCallback {

    final ClaimPaymentActivity activity;

    AccountInfoCallback2(ClaimPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        Logger.i("result", result.toString());
        // The constant is on the left, so a null code is treated like any other non-success code
        // and goes to the else branch.
        if ("000000".equals(result.code)) {
            activity.closeView.setVisibility(View.GONE);
            JSONObject json = (JSONObject) result.data;
            // With null data, userInfo and the balance text keep their previous values, but the
            // dialog is still dismissed below.
            if (json != null) {
                activity.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(json);
                activity.availableBalanceText.setText(MoneyUtils.MoneyFormat.format(activity.userInfo
                        .getAvailable()));
            }
            activity.dimissLoadingDialog();
        } else {
            activity.dimissLoadingDialog();
            ToastUtils.getInstant().show(activity, result.description);
        }
    }

    @Override
    public void onLoading(Integer count) {
        super.onLoading(count);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.dimissLoadingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        // Only 404 changes the UI; any other code leaves closeView as it is.
        switch (exception.getCode()) {
            case 404:
                activity.closeView.setVisibility(View.VISIBLE);
                break;
        }
    }

}
