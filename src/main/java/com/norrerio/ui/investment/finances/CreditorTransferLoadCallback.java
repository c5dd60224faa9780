/*
 * Handles the bank-card load for CreditorTransferDetailActivity. It shows the loading dialog on
 * start, passes a "000000" result to handleBankCards, and toasts the description for any other
 * code.
 */
package com.norrerio.ui.investment.finances;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 加载用户银行卡
 */
class CreditorTransferLoadCallback extends HttpCallback {


    final CreditorTransferDetailActivity activity;

    CreditorTransferLoadCallback(CreditorTransferDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only onConnectFailure in this class hides the dialog again; the success path leaves it
        // showing.
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        if ("000000".equals(result.code)) {
            activity.handleBankCards(result);
        } else {
            ToastUtils.getInstant().show(activity, result.description);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }

    @Override
    public void onLoading(Integer now) {
    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
        // A connection failure toasts a fixed message rather than a server description.
        ToastUtils.getInstant().show(activity, "网络繁忙，请重试...");
    }

}
