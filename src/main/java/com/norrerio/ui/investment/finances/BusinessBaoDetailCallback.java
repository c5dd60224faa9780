/*
 * Handles the detail response for BusinessBaoActivity by parsing data into a
 * BusinessTreasureDetail, storing it in the activity's detail field and binding it to the screen.
 * Success and failure both end the pull-to-refresh and close the loading dialog. backView is shown
 * only when a failure happens with no network available, and it is hidden again on any success.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norrerio.beans.BusinessTreasureDetail;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.ToastUtils;

class BusinessBaoDetailCallback extends HttpCallback {
    final BusinessBaoActivity activity;

    BusinessBaoDetailCallback(BusinessBaoActivity activity) {
        this.activity = activity;
    }

    /**
     * Connection failures are not handled here, so neither the dialog nor the refresh state
     * changes on this path.
     */
    @Override
    public void onConnectFailure(DMException failure) {

    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {

        activity.backView.setVisibility(View.GONE);
        activity.dimissLoadingDialog();
        activity.finishRefresh();
        String code = response.code;
        // Only the code "000000" counts as success; any other code, including null, leaves detail
        // unchanged and shows a refresh toast.
        if (code != null && "000000".equals(code)) {

            activity.detail = JSON.parseObject(response.data.toString(), BusinessTreasureDetail.class);
            activity.bindDetail(activity.detail);
        } else {
            ToastUtils.getInstant().show(activity, "网络或服务器异常，请刷新当前页面.");

        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.finishRefresh();
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(activity);
        if (!hasNetwork) {
            activity.backView.setVisibility(View.VISIBLE);
            activity.dimissLoadingDialog();
        } else {
            activity.dimissLoadingDialog();
            ToastUtils.getInstant().show(activity, "网络或服务器异常，请刷新当前页面.");
        }
    }

}
