/*
 * Receives the coupon-list reply for CouponActivity and updates its screen state. The loading
 * dialog and the pull-to-refresh indicator are ended on both success and failure. The network
 * error view is shown on a connection failure and hidden on any reply.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 获取优惠券列表的回调
 */
class CouponCallback extends HttpCallback {
    final CouponActivity activity;

    CouponCallback(CouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onConnectFailure(DMException paramDMException) {
        // Only the error view changes here; the loading dialog and the refresh indicator stay as
        // they are.
        this.activity.networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(JSONObjectFetchResult paramJSONObjectFetchResult) {
        super.onSuccess(paramJSONObjectFetchResult);
        this.activity.dimissLoadingDialog();
        activity.onRefreshComplete();
        activity.networkErrorView.setVisibility(View.GONE);
        String localCode = paramJSONObjectFetchResult.code;
        // A null code is treated like any non-success code, and the server description is shown as
        // a toast.
        if ((localCode == null) || (!"000000".equals(localCode))) {
            ToastUtils.getInstant().show(this.activity.activity, paramJSONObjectFetchResult.description);
        } else {
            // pageNum is advanced before handleCouponList runs, so the list code already sees the
            // next page number; for example, 1 becomes 2.
            activity.pageNum++;
            JSONObject data = (JSONObject) paramJSONObjectFetchResult.data;
            activity.handleCouponList(data);
            activity.updateRefreshTime();
        }
    }

    @Override
    public void onFailure(Throwable paramThrowable) {
        super.onFailure(paramThrowable);
        activity.onRefreshComplete();
        this.activity.dimissLoadingDialog();
    }
}
