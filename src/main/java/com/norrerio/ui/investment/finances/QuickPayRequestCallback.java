/*
 * Routes each quick-pay request response by the requestType given at construction. A "000000" code
 * passes the result to the activity method for that type. Other codes close the related dialog and
 * show the description or a retry prompt. In onFailure, with no network it shows dismissView and
 * cancels the progress, deal-password and password dialogs; with a network it offers a retry or a
 * cleanup by type.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.NetworkUtils;

class QuickPayRequestCallback extends HttpCallback {

    final QuickPayActivity activity;
    final int requestType;

    QuickPayRequestCallback(QuickPayActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        // Every type except 6 closes the loading dialog before the code is checked.
        if (6 != requestType) {
            activity.dimissLoadingDialog();
        }
        // dismissView is hidden on any server reply, which undoes the no-network state set in
        // onFailure.
        activity.dismissView.setVisibility(View.GONE);
        if ("000000".equals(result.code)) {
            // Types not listed, such as 4, do nothing more on success.
            switch (requestType) {
                case 1:
                    activity.onBankCardsLoaded(result);
                    break;

                case 2:
                    activity.onPasswordSetSuccess(result);
                    break;

                case 3:
                    activity.handlePayResult(result);
                    break;

                case 5:
                    activity.onRechargeConfirm();
                    break;

                case 6:
                    activity.onBankLookupResult(result);
                    break;

                case 11:
                    activity.onRechargeRetry();
                    break;
            }
        } else {
            switch (requestType) {
                case 1:
                    activity.showRetryDialog(1);
                    break;

                case 2:
                    // Type 2 expects passwordDialog to exist, since it is cancelled without a null
                    // check.
                    activity.passwordDialog.cancel();
                    DialogUtils.showOneBtnDialog(activity, result.description);
                    break;

                case 3:
                    // Type 3 likewise expects progressDialog to be set.
                    activity.progressDialog.dismiss();
                    DialogUtils.showOneBtnDialog(activity, result.description);
                    break;

                case 5:
                    // Code "000012" keeps the deal-password dialog open behind the message; any
                    // other code closes it first.
                    if (!"000012".equals(result.code)) {
                        if (activity.dealPwdDialog != null) {
                            activity.dealPwdDialog.cancel();
                        }
                    }
                    DialogUtils.showOneBtnDialog(activity, result.description);
                    break;

                case 6:
                    // Only "000011" shows a confirm dialog; other lookup errors just clear the
                    // limit tip with no message.
                    if ("000011".equals(result.code)) {
                        DialogUtils.showOneBtnConfirmDialog(activity, result.description, null);
                    } else {
                        activity.clearBankLimitTips();
                    }
                    break;

                case 11:
                    DialogUtils.showOneBtnDialog(activity, result.description);
                    break;

            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Types 3 and 6 keep the loading dialog on failure; type 3 closes its progress dialog in
        // its own branch.
        if (6 != requestType && 3 != requestType) {
            activity.dimissLoadingDialog();
        }
        // With no network, every type is handled the same way and no retry dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.dismissView.setVisibility(View.VISIBLE);
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }
            if (activity.dealPwdDialog != null) {
                activity.dealPwdDialog.cancel();
            }
            if (activity.passwordDialog != null) {
                activity.passwordDialog.cancel();
            }
        } else {
            switch (requestType) {
                case 1:
                    activity.showRetryDialog(1);
                    break;

                case 2:
                    activity.passwordDialog.cancel();
                    activity.showRetryDialog(2);
                    break;

                case 3:
                    activity.progressDialog.dismiss();
                    activity.showRetryDialog(3);
                    break;

                case 5:
                    // Type 5 offers a retry only when a deal-password dialog exists; otherwise the
                    // failure is ignored.
                    if (activity.dealPwdDialog != null) {
                        activity.dealPwdDialog.cancel();
                        activity.showRetryDialog(5);
                    }
                    break;

                case 6:
                    activity.clearBankLimitTips();
                    break;

            }
        }
    }

    @Override
    public void onConnectFailure(DMException exception) {

    }

}
