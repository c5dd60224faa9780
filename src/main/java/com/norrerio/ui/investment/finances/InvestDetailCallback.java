/*
 * Handles detail requests for NewInvestDetailActivity: onStart shows the loading dialog, and both
 * success and failure end the refresh and close it. requestType selects what a successful response
 * feeds. Only type 0 passes the data object to onDetailLoaded, while any successful response hides
 * popupCloseView. A connection failure with HTTP 404 shows popupCloseView instead, and other
 * connection failure codes change nothing.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

import org.apache.http.HttpStatus;

class InvestDetailCallback extends HttpCallback {
    final NewInvestDetailActivity activity;
    final int requestType;

    InvestDetailCallback(NewInvestDetailActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();

        super.onStart();
    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {
        super.onSuccess(response);
        activity.finishRefresh();

        activity.dimissLoadingDialog();

        // A code other than "000000" shows the server's description as a toast and leaves
        // popupCloseView as it was.
        if ("000000".equals(response.code)) {
            JSONObject data = (JSONObject) response.data;

            activity.popupCloseView.setVisibility(View.GONE);

            if (requestType == 0) {
                activity.onDetailLoaded(data);
            }
        } else {
            ToastUtils.getInstant().show(activity, response.description);
            activity.dimissLoadingDialog();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.finishRefresh();

        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException failure) {
        int code = failure.getCode();
        switch (code) {
            case HttpStatus.SC_NOT_FOUND:
                activity.popupCloseView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
