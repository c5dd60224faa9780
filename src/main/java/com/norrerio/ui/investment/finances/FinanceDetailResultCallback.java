/*
 * Shared reply handler for FinanceDetailActivity's requests. requestType decides whether a
 * "000000" data object goes to parseServicePhone or to bindProductDetail. Each success raises the
 * activity's pendingState counter, and the loading dialog is hidden only when the counter equals
 * TYPE_OTHER. That holds the dialog open until enough replies have arrived.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class FinanceDetailResultCallback extends HttpCallback {
    
    final FinanceDetailActivity activity;
    
    final int requestType;

    FinanceDetailResultCallback(FinanceDetailActivity activity,
                                int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        super.onSuccess(result);
        
        // A successful reply hides serviceLayout, which a connection failure shows again.
        activity.serviceLayout.setVisibility(View.GONE);
        
        // The counter rises before the code is checked, so replies with other codes still count
        // toward hiding the dialog.
        activity.pendingState++;

        if (activity.pendingState == FinanceDetailActivity.TYPE_OTHER) {
            activity.dimissLoadingDialog();
        }
        
        String code = result.code;

        if (null != code && "000000".equals(code)) {
            JSONObject data = (JSONObject) result.data;
            if (requestType == FinanceDetailActivity.TYPE_SERVICE_PHONE) {
                activity.parseServicePhone(data);
            } else if (requestType == FinanceDetailActivity.TYPE_PRODUCT_DETAIL) {
                activity.bindProductDetail(data);
            }
        }
    }
    
    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
        activity.serviceLayout.setVisibility(View.VISIBLE);
    }

}
