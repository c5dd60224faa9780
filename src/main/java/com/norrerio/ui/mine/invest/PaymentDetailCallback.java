/*
 * Fills PaymentDetailActivity's list with repayment details when the request succeeds. On code
 * "000000", a JSON array in data is parsed into the activity's payments list and shown through a
 * new InvestAdapter in PAYMENT_DETAIL mode. Error codes and connection failures show a toast and
 * close the loading dialog.
 */
package com.norrerio.ui.mine.invest;

import com.alibaba.fastjson.JSONArray;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

/**
 * 回款详情界面回调
 * 
 */
class PaymentDetailCallback extends HttpCallback {
    final PaymentDetailActivity activity;
    PaymentDetailCallback(PaymentDetailActivity activity2) {
        this.activity = activity2;
    }
    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        // Logs the whole raw response at error level.
        Logger.e("PaymentDetailActivity_reuslt:", result.toString());
        if ("000000".equals(result.code)) {
            JSONArray array = (JSONArray) result.data;
            if (array != null) {
                // Each successful response replaces both the list and the adapter rather than
                // appending to them.
                activity.payments = ResponseParser.getInstance().parsePaymentDetailData(array);
                activity.adapter = new InvestAdapter(activity.payments, activity, InvestEnum.PAYMENT_DETAIL);
                activity.listView.setDivider(null);
                // The null divider with a height of 20 acts as a gap between the repayment rows.
                activity.listView.setDividerHeight(20);
                activity.listView.setVerticalScrollBarEnabled(false);
                activity.listView.setAdapter(activity.adapter);
                activity.dimissLoadingDialog();
            }
            // Runs for any success code, so the dialog also closes when data is null.
            activity.dimissLoadingDialog();
        } else {
            ToastUtils.getInstant().show(activity, result.description);
            activity.dimissLoadingDialog();
        }

    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {
        default:
            break;
        }
        activity.dimissLoadingDialog();
        // The message shown here is a fixed string, not the server's description.
        ToastUtils.getInstant().show(activity, "网络连接失败，请稍后重试");
    }
}
