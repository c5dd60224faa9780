/*
 * Handles the transfer reply for CreditorTransferDetailActivity after hiding the loading dialog.
 * On "000000" the result is broadcast as "creditorchangedbroadcast", and CreditorTransferSucc is
 * started with the transfer price and a formatted value. The activity then finishes, and the
 * server description is toasted in every case.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ToastUtils;

/**
 * 转让结果
 */
class CreditorTransferResultCallback extends HttpCallback {


    final CreditorTransferDetailActivity activity;

    CreditorTransferResultCallback(CreditorTransferDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        super.onSuccess(result);
        activity.dimissLoadingDialog();

        if ("000000".equals(result.code)) {
            Intent intent = new Intent("creditorchangedbroadcast");
            // The whole result goes out as an intent extra, so JSONObjectFetchResult must be
            // Serializable or Parcelable for this putExtra call.
            intent.putExtra("JSONObjectFetchResult", result);
            activity.sendBroadcast(intent);
            Intent drt = new Intent(activity, CreditorTransferSucc.class);
            drt.putExtra("price", activity.creditorDetail.getDebtTransfer().getPrice());
            // The shown value is the transfer value plus its interest by days. For example, 1000.0
            // + 12.5 gives 1012.5 before MoneyFormat formats it.
            drt.putExtra("value", MoneyUtils.MoneyFormat.format(activity.creditorDetail.getDebtTransfer().getValue()
                    + activity.creditorDetail.getDebtTransfer().getTransferInterestByDays()));
            activity.startActivity(drt);
            activity.finish();
        }
        ToastUtils.getInstant().show(activity, result.description);

    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.dimissLoadingDialog();
    }


}
