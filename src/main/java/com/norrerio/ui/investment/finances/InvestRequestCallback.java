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

        activity.completedRequests = activity.completedRequests + 1;
        if (activity.completedRequests >= activity.totalRequests) {
            activity.dimissLoadingDialog();
            activity.submitButton.setEnabled(true);
            activity.finishLoading();
        }

        activity.errorView.setVisibility(View.GONE);

        final String code = response.code;

        if ("000000".equals(code)) {
            switch (requestType) {
                case 1:
                    activity.handleBaseResult(response);
                    break;

                case 2:
                    activity.handleDetailResult(response);
                    break;

                case 3:
                    activity.handleAccountResult(response);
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
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnectFailure(DMException failure) {
        int code = failure.getCode();
        switch (code) {
            case HttpStatus.SC_NOT_FOUND:
                activity.errorView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
