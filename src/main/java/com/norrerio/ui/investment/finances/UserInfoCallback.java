/*
 * Loads account info for NewInvestmentActivity, parsing it into the activity's userInfo and
 * refreshing the balance shown. Like InvestRequestCallback, it increments the shared pageNum. Only
 * when pageNum reaches retryLimit are the loading dialog closed, buyButton enabled and the refresh
 * completed. Code "200001" sets the stored token to an empty string and starts LoginActivity with
 * request code 100.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

import org.apache.http.HttpStatus;

class UserInfoCallback extends HttpCallback {
    final NewInvestmentActivity activity;

    UserInfoCallback(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {
        // The count happens before the code check, so error responses also count toward
        // retryLimit.
        activity.pageNum = activity.pageNum + 1;
        if (activity.pageNum >= activity.retryLimit) {
            activity.dimissLoadingDialog();
            activity.buyButton.setEnabled(true);
            activity.onRefreshComplete();
        }
        if ("000000".equals(response.code)) {

            activity.bonusContainer.setVisibility(View.GONE);

            JSONObject data = (JSONObject) response.data;

            // A null data object leaves userInfo and the balance unchanged.
            if (data != null) {

                activity.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(data);

                activity.refreshBalance(activity.userInfo);
            }
        } else if ("200001".equals(response.code)) {
            TokenUtils.setToken(activity, "");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        // Unlike success, a failure closes the dialog and completes the refresh at once, without
        // counting toward retryLimit.
        activity.dimissLoadingDialog();
        activity.onRefreshComplete();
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
