/*
 * Handles a response for NewInvestmentActivity, and onStart shows the loading dialog. With code
 * "000000", a "url" in the data opens ThirdWebPageActivity with that url and a fixed title, and no
 * url calls onInvestSuccess. The loading dialog is closed on each success path. An error code
 * shows the description in a one-button dialog.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;

class ThirdPartyPageCallback extends HttpCallback {
    final NewInvestmentActivity activity;

    ThirdPartyPageCallback(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {
        Logger.i("result", response.toString());
        if ("000000".equals(response.code)) {
            // getUserInfo() is dereferenced here, so the application must hold user info whenever
            // a success code arrives.
            if (P2PApplication.getInstance().getUserInfo().isTrustee()) {
                JSONObject json = (JSONObject) response.data;
                // A null data object opens nothing and calls no success handler; only the dialog
                // is closed.
                if (json != null) {
                    String url = json.getString("url");
                    // fastjson's getString returns null when the key is absent, so a response
                    // without "url" goes straight to onInvestSuccess.
                    if (url != null) {
                        Intent intent = new Intent(activity, ThirdWebPageActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "投标");
                        activity.startActivity(intent);
                    } else {
                        activity.onInvestSuccess();
                    }
                }
                activity.dimissLoadingDialog();
            } else {
                JSONObject data = (JSONObject) response.data;
                if (data != null) {

                    String url = data.getString("url");
                    if (url != null) {
                        Intent intent = new Intent(activity, ThirdWebPageActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "投标");
                        activity.startActivity(intent);
                    } else {
                        activity.onInvestSuccess();
                    }
                }
                activity.dimissLoadingDialog();
            }
        } else {
            activity.dimissLoadingDialog();
            DialogUtils.showOneBtnDialog(activity, response.description);
        }
    }

    /**
     * A failure runs the base handling first, then closes the loading dialog.
     */
    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        activity.dimissLoadingDialog();
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException failure) {
        int code = failure.getCode();
        switch (code) {
            default:
                break;
        }
    }
}
