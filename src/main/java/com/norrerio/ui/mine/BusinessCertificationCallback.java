/*
 * Loads the option lists used by business certification. On the success code it parses the
 * business and trade arrays in the response data into BusinessCertifyInfo lists and builds one
 * selection dialog from each, tied to the matching activity view. onStart shows the loading dialog
 * and every result path hides it; an error code, a failure and a connect failure each open the
 * retry dialog with action 1.
 */
package com.norrerio.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.BusinessCertifyInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

import java.util.List;

class BusinessCertificationCallback extends HttpCallback {

    final BusinessCertificationActivity activity;

    BusinessCertificationCallback(BusinessCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        activity.dimissLoadingDialog();
        String code = result.code;
        // 请求成功
        if (code != null && "000000".equals(code)) {
            JSONObject data = (JSONObject) result.data;
            try {
                // Both arrays are parsed before either dialog is assigned, so if either array is
                // missing or fails to parse, the exception is caught with neither dialog set and
                // no retry dialog shown.
                List<BusinessCertifyInfo> businessList = JSON.parseArray(data.getJSONArray("business").toString(), BusinessCertifyInfo.class);
                List<BusinessCertifyInfo> tradeList = JSON.parseArray(data.getJSONArray("trade").toString(), BusinessCertifyInfo.class);
                activity.businessDialog = activity.createSelectDialog(businessList, activity.businessText);
                activity.tradeDialog = activity.createSelectDialog(tradeList, activity.trade);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            activity.showNetworkRetryDialog(1);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dimissLoadingDialog();
        activity.showNetworkRetryDialog(1);
    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
        activity.showNetworkRetryDialog(1);
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }
}
