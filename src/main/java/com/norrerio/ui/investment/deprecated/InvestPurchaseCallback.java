/*
 * Handles the reply to the purchase request sent by PasswordConfirmListener, and reaches the
 * activity and the password dialog through that listener. On a "000000" code it logs a pay_success
 * analytics event. It then either opens ThirdWebPageActivity with the returned url or shows the
 * success dialog when no url comes back. Other codes show the description in a one-button dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.Logger2;

class InvestPurchaseCallback extends HttpCallback{
	
	final PasswordConfirmListener confirmListener;
	
	InvestPurchaseCallback(PasswordConfirmListener confirmListener){
		
		this.confirmListener = confirmListener;
	}

	@Override
	public void onStart() {
		confirmListener.activity.showLoadingDialog();
	}

	@Override
	public void onConnectFailure(DMException error) {
		switch (error.getCode()) {
		default:
			break;
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.i("result", result.toString());
		Log.i("test","交易数据：" + result.toString());
		if ("000000".equals(result.code)) {
			MobclickAgent.onEvent(confirmListener.activity,"pay_success");
			Logger2.d("MobclickAgent", "pay_success");
			
			// Both branches open the url page or show the success dialog in the same way. The
			// trustee branch also cancels the password dialog right after starting the page.
			if(P2PApplication.getInstance().getUserInfo().isTrustee()){
				JSONObject jsonObject = (JSONObject) result.data;
				if(jsonObject != null){
					String url = jsonObject.getString("url");
					// getString returns null when the url key is absent, and that selects the
					// success dialog.
					if(url != null){
						Intent intent = new Intent(confirmListener.activity,ThirdWebPageActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", "投标");
						confirmListener.activity.startActivity(intent);
						
						confirmListener.dialog.cancel();
					}else{
						confirmListener.activity.showSuccessDialog();
					}
				}
				// The loading dialog is dismissed even when data is null.
				confirmListener.activity.dimissLoadingDialog();
			}else{
				JSONObject jsonObject = (JSONObject) result.data;
				if(jsonObject != null){
					String url = jsonObject.getString("url");
					if(url != null){
						Intent intent = new Intent(confirmListener.activity,ThirdWebPageActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", "投标");
						confirmListener.activity.startActivity(intent);
					}else{
						confirmListener.activity.showSuccessDialog();
					}
				}
				confirmListener.activity.dimissLoadingDialog();
			}
		} else {
			confirmListener.activity.dimissLoadingDialog();
			DialogUtils.showOneBtnDialog(confirmListener.activity, result.description);
		}
		// Runs for success and error codes alike, so the password dialog is closed after every
		// reply that reaches onSuccess.
		confirmListener.dialog.cancel();
	}

	@Override
	public void onFailure(Throwable error) {
		// A transport failure only dismisses the loading dialog and leaves the password dialog
		// open.
		super.onFailure(error);
		confirmListener.activity.dimissLoadingDialog();
	}
}
