/*
 * Parses the plan list and sums principal in the same way as the first plan callback, but writes
 * the count and the sum into principalView and interestView. An error code is not shown to the
 * user, and the loading dialog is hidden after every onSuccess and on connect failure.
 */
package com.norrerio.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.BackPlan;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;

class RepaymentPlanSecondCallback extends HttpCallback {

    final RepaymentPlanActivity activity;

    RepaymentPlanSecondCallback(RepaymentPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        if ("000000".equals(result.code)) {
            JSONObject jsonObject = (JSONObject) result.data;
            if (jsonObject != null) {
                activity.plans = ResponseParser.getInstance().parseBackPlanData(jsonObject.getJSONArray("list").toString());
                if (activity.plans != null) {
                    double amount = 0;
                    int count = 0;
                    int i = 0;
                    // Each pass adds one plan's principal; e.g. three plans of 50 each give count
                    // 3 and 150, formatted by MoneyFormat.
                    for (; i < activity.plans.size(); i++) {
                        amount += ((BackPlan) activity.plans.get(i)).getzPrincipal();
                        count = activity.plans.size();
                    }
                    activity.principalView.setText(String.valueOf(count));
                    activity.interestView.setText("" + MoneyUtils.MoneyFormat.format(amount));
                }
            }
        }
        // This sits outside the code check, so a reply with an error code or no data still hides
        // the dialog.
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
        switch (exception.getCode()) {
            default:
                break;
        }
    }

}
