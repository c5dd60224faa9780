/*
 * Handles the order submit reply for FinanceOrderActivity after hiding the loading dialog. A
 * "000000" code shows a one-button success dialog handled by SubmitSuccessDialogCallback. Any
 * other or null code, and any connection failure, shows a retry toast instead.
 */
package com.norrerio.ui.investment.finances;

import android.util.Log;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.ToastUtils;

class FinanceOrderSubmitCallback extends HttpCallback {

    final FinanceOrderActivity activity;

    FinanceOrderSubmitCallback(FinanceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        super.onSuccess(result);
        activity.dimissLoadingDialog();

        String code = result.code;
        Log.i("test", "返回码：" + code);
        if (null != code && "000000".equals(code)) {
            DialogUtils.showOneBtnDialog(activity, "提交成功！\n等待客服人员与您联系",
                    new SubmitSuccessDialogCallback(this));
        } else {
            ToastUtils.getInstant().show(activity, "服务器忙，请稍后重试...");

        }
    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
        ToastUtils.getInstant().show(activity, "网络连接失败，请稍后重试...");
    }
}
