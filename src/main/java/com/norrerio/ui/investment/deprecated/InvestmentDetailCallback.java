/*
 * Binds the bid-detail response to InvestmentActivity. onStart shows the loading dialog, and every
 * onSuccess first hides buyView. On "000000" with data, it stores investDetail, hasTradePassword
 * and loanObject, enables buyButton and calls bindLoanDetail last, after all three fields are set.
 * Any other code toasts the description, dismisses the dialog and finishes the activity.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

/**
 * 投标详情回调
 */
class InvestmentDetailCallback extends HttpCallback {

    final InvestmentActivity activity;

    InvestmentDetailCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(Integer progress) {

    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        Logger.e("result", result.toString());
        activity.buyView.setVisibility(View.GONE);
        if ("000000".equals(result.code)) {
            JSONObject data = (JSONObject) result.data;
            if (data != null) {

                activity.investDetail = ResponseParser.getInstance().analyLoanInvestDetail(data.toString());
                // fastjson's getBooleanValue yields false when "isOpenDealpwd" is absent.
                activity.hasTradePassword = (boolean) data.getBooleanValue("isOpenDealpwd");

                activity.loanObject = activity.investDetail.getLoanObject();

                activity.buyButton.setEnabled(true);
                activity.bindLoanDetail();
            }
        } else {
            ToastUtils.getInstant().show(activity, result.description);
            activity.dimissLoadingDialog();
            activity.finish();
        }
    }

    @Override
    public void onConnectFailure(DMException e) {
        switch (e.getCode()) {
            // Only 404 reveals buyView, and every other code is ignored.
            case 404:
                activity.buyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // After the base handling, the dialog is dismissed and buyView is shown again.
        super.onFailure(throwable);
        activity.dimissLoadingDialog();
        activity.buyView.setVisibility(View.VISIBLE);
    }
}
