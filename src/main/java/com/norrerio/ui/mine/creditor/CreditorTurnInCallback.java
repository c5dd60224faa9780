/*
 * Completes a creditor transfer for CreditorReleaseActivity. On the expected code it broadcasts
 * "creditor_out_intent" and "credutor_done_intent", then opens CreditorReleaseSucc. The result
 * screen gets amount, price, fee, net amount and a fee-rate note taken from the activity's
 * creditor and text fields. The result description is toasted on both branches, and each
 * completion path dismisses the loading dialog.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ToastUtils;

/**
 * 债权转让的回调
 *
 */
class CreditorTurnInCallback extends HttpCallback {
	final CreditorReleaseActivity activity;

	CreditorTurnInCallback(CreditorReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
    activity.dimissLoadingDialog();
    Logger.e("CreditorTurnInFragment_reuslt:",result.toString());
    if ("000000".equals(result.code)) {
      // CreditorSoldFragment registers for this action so it can react to the transfer.
      Intent broadCast = new Intent("creditor_out_intent");
      activity.sendBroadcast(broadCast);

      Intent broadCastDone = new Intent("credutor_done_intent");
      activity.sendBroadcast(broadCastDone);

      Intent it = new Intent(activity,CreditorReleaseSucc.class);

      // Amount is principal plus interest accrued by days, with 元 appended.
      String amountText = MoneyUtils.MoneyFormat.format( activity.creditor.getPrincipal() + activity.creditor.getTransferInterestByDays()) +"元";
      String priceText =  activity.priceText.getText().toString();
      String feeText = activity.feeText.getText().toString();
      String getText = activity.getAmountText.getText().toString();

      it.putExtra("amount",amountText);
      it.putExtra("price",priceText);
      it.putExtra("fee",feeText);
      it.putExtra("get",getText);
      // The rate is a fraction scaled to a percent before formatting, e.g. 0.005 becomes 0.5.
      String rateText = MoneyUtils.MoneyFormat.format(activity.creditor.getCreditorTransferRate() * 100) + "%";
      it.putExtra("feeString","(转让价格*手续费率"+rateText+")");

      activity.startActivity(it);

    }
    ToastUtils.getInstant().show(activity, result.description);
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}

	@Override
	public void onLoading(Integer count) {
		super.onLoading(count);
	}

	@Override
	public void onConnectFailure(DMException e) {
		activity.dimissLoadingDialog();
		switch (e.getCode()) {
		}
	}
}
