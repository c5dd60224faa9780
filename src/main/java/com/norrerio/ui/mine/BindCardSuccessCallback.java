/*
 * Receives HTTP replies for the bind-card success screen. With the success code it dispatches by
 * action, and 10 hands the result to handleInvestListResult; any other code shows the server
 * description in a one-button dialog. Failure and connect failure only hide the loading dialog.
 */
package com.norrerio.ui.mine;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

class BindCardSuccessCallback extends HttpCallback {

    final BindCardSuccessActivity activity;

    /**
     * Only 10 has a branch, so for any other value a successful reply does nothing.
     */
    final int action;

    BindCardSuccessCallback(BindCardSuccessActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        String code = result.code;
        if (code != null && "000000".equals(code)) {
            switch (action) {
                case 10:
                    activity.handleInvestListResult(result);
                    break;
                default:
                    break;
            }
        } else {
            DialogUtils.showOneBtnDialog(activity, result.description);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
    }

}
