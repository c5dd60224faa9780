/*
 * Handles a reply for InvestmentActivity that may carry a url. On a "000000" code it opens
 * ThirdWebPageActivity with that url and the title 投标, or shows the success dialog when no url is
 * present. Other codes show the description in a one-button dialog. onSuccess and onFailure
 * dismiss the loading dialog opened in onStart.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;

class ThirdPartyRedirectCallback extends HttpCallback{
	
	final InvestmentActivity activity;
	
	ThirdPartyRedirectCallback(InvestmentActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog();
	}

	@Override
	public void onConnectFailure(DMException error) {
		// Every code falls into the empty default, so a connect failure changes nothing here.
		switch (error.getCode()) {
		default:
			break;
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.i("result", result.toString());
		if ("000000".equals(result.code)) {
			// Both branches act the same way. P2PApplication must already hold user info for
			// isTrustee to be read.
			if(P2PApplication.getInstance().getUserInfo().isTrustee()){
				JSONObject jsonObject = (JSONObject) result.data;
				if(jsonObject != null){
					// fastjson returns null for a missing url key, and that selects the success
					// dialog.
					String url = jsonObject.getString("url");
					if(url != null){
						Intent intent = new Intent(activity,ThirdWebPageActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", "投标");
						activity.startActivity(intent);
					}else{
						activity.showSuccessDialog();
					}
				}
				// The loading dialog is dismissed even when data is null.
				activity.dimissLoadingDialog();
			}else{
				JSONObject jsonObject = (JSONObject) result.data;
				if(jsonObject != null){
					String url = jsonObject.getString("url");
					if(url != null){
						Intent intent = new Intent(activity,ThirdWebPageActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", "投标");
						activity.startActivity(intent);
					}else{
						activity.showSuccessDialog();
					}
				}
				activity.dimissLoadingDialog();
			}
		} else {
			activity.dimissLoadingDialog();
			DialogUtils.showOneBtnDialog(activity, result.description);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}

}
