/*
 * Decides whether to open NewInvestmentActivity for the current loan, passing the loan's id as
 * "bidId". On success it parses the user info, and a user whose info reports isBid gets a
 * one-button dialog instead of the new screen. Failures of either kind only close the loading
 * dialog.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class NewInvestCheckCallback extends HttpCallback {
    final NewInvestDetailActivity activity;

    NewInvestCheckCallback(NewInvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {
        activity.dimissLoadingDialog();

        if ("000000".equals(response.code)) {
            JSONObject data = (JSONObject) response.data;

            // A null data object on success does nothing beyond closing the dialog.
            if (data != null) {
                activity.updateRefreshLabel();

                UserInfo info = ResponseParser.getInstance().parseMyAccountUserInfoData(data);

                // A parse that yields null stops here without opening a screen or showing a
                // dialog.
                if (info == null) {

                    return;
                }

                if (info.isBid()) {
                    DialogUtils.showOneBtnDialog(activity, "您已投资过项目，无法投资新手项目");
                } else {
                    Intent intent = new Intent(activity, NewInvestmentActivity.class);
                    intent.putExtra("bidId", activity.loanObject.getId());
                    activity.startActivity(intent);
                }

            }
        } else {

            // Any code other than "000000" still opens the investment screen, skipping the isBid
            // check.
            Intent intent = new Intent(activity, NewInvestmentActivity.class);
            intent.putExtra("bidId", activity.loanObject.getId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException failure) {
        activity.dimissLoadingDialog();
    }
}
