/*
 * Loads the transfer detail into CreditorTransferDetailActivity after hiding the loading dialog.
 * On "000000" the data object is turned back into JSON text, parsed by ResponseParser into an
 * AccountInfo and passed to bindCreditorDetail. Any other code toasts the description and closes
 * the activity.
 */
package com.norrerio.ui.investment.finances;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.AccountInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

/**
 * 债权详情
 */
class CreditorTransferDetailCallback extends HttpCallback {

    final CreditorTransferDetailActivity activity;

    CreditorTransferDetailCallback(CreditorTransferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {

        super.onSuccess(result);
        activity.dimissLoadingDialog();

        if ("000000".equals(result.code)) {

            // On this code the data must be a non-null JSONObject, since toJSONString is called on
            // it directly.
            JSONObject jsonObject = (JSONObject) result.data;
            AccountInfo info = ResponseParser.getInstance()
                    .analyCreditorTransferDetail(jsonObject.toJSONString());
            activity.bindCreditorDetail(info);
        } else {
            ToastUtils.getInstant().show(activity, result.description);
            activity.finish();
        }


    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
    }
}
