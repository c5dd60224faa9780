/*
 * Handles a response for NewInvestmentActivity. Code "000000" passes the data object to
 * handleCouponList, and any other code, including null, toasts the server's description. Failures
 * get only the base HttpCallback handling and connection failures are ignored, so no loading state
 * is touched here.
 */
package com.norrerio.ui.investment.finances;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class InvestInfoCallback extends HttpCallback {
    final NewInvestmentActivity activity;

    InvestInfoCallback(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {
        super.onSuccess(response);
        final String code = response.code;

        if (code != null && "000000".equals(code)) {
            final JSONObject data = (JSONObject) response.data;
            activity.handleCouponList(data);
        } else {
            ToastUtils.getInstant().show(activity, response.description);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onConnectFailure(DMException failure) {
    }
}
