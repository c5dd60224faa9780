/*
 * Passes replies for the security settings screen's actions to the activity by the action fixed at
 * construction: 0 real name, 1 email binding, 2 phone binding, 3 and 4 handleCodeResult, 7 pay
 * password and 8 bank card. The loading dialog is hidden first on success and on failure, and each
 * handler checks the result code itself.
 */
package com.norrerio.ui.mine;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class SecurityInfoActionCallback extends HttpCallback {

    final SecurityInfoActivity activity;

    final int action;

    SecurityInfoActionCallback(SecurityInfoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        activity.dimissLoadingDialog();

        switch (action) {
            case 0:
                activity.handleRealNameResult(result);
                break;
            case 1:
                activity.handleEmailBindResult(result);
                break;
            case 2:
                activity.handlePhoneBindResult(result);
                break;
            case 3:
            // Both values share one handler, which gets action to tell them apart.
            case 4:
                activity.handleCodeResult(result, action);
                break;
            case 7:
                activity.handlePayPwdResult(result);
                break;
            case 8:
                activity.handleBankCardResult(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {
            default:
                break;
        }
    }

}
