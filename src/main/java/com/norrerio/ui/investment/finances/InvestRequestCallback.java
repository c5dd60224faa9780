/*
 * Shared callback for several NewInvestmentActivity requests, with requestType choosing the
 * success handler: 1 for the bank card list, 2 for the loan detail, 3 for setting the deal
 * password. Both this class and UserInfoCallback increment activity.pageNum on each success. Only
 * when pageNum reaches retryLimit is the loading dialog closed, buyButton enabled and the refresh
 * completed. For type 2, a failure shows bonusContainer and an error code finishes the activity. A
 * 404 connection failure shows bonusContainer for any type.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ToastUtils;

import org.apache.http.HttpStatus;

class InvestRequestCallback extends HttpCallback {

    final NewInvestmentActivity activity;
    final int requestType;

    InvestRequestCallback(NewInvestmentActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onLoading(Integer bytesWritten) {

    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {
        Logger.e("result", response.toString());

        // Example: with retryLimit 2, the first success makes pageNum 1 and leaves the dialog
        // open; the second makes it 2 and closes it.
        activity.pageNum = activity.pageNum + 1;
        if (activity.pageNum >= activity.retryLimit) {
            activity.dimissLoadingDialog();
            activity.buyButton.setEnabled(true);
            activity.onRefreshComplete();
        }

        activity.bonusContainer.setVisibility(View.GONE);

        final String code = response.code;

        if ("000000".equals(code)) {
            // Any other requestType runs no handler on success; only the counting and the hiding
            // above take effect.
            switch (requestType) {
                case 1:
                    activity.handleBankCardList(response);
                    break;

                case 2:
                    activity.handleLoanDetailResult(response);
                    break;

                case 3:
                    activity.onDealPwdSetSuccess(response);
                    break;
            }
        } else {
            ToastUtils.getInstant().show(activity, response.description);

            activity.dimissLoadingDialog();

            if (requestType == 2) {
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.dimissLoadingDialog();

        if (requestType == 2) {
            activity.bonusContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnectFailure(DMException failure) {
        int code = failure.getCode();
        switch (code) {
            case HttpStatus.SC_NOT_FOUND:
                activity.bonusContainer.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
