/*
 * Fetches the reward rules link for RecommendActivity and stores it in rulesUrl only when the
 * response data is a String.
 */
package com.norrerio.ui.mine;

import android.content.Intent;

import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.TokenUtils;

class RewardRulesCallback extends HttpCallback {
	
	final RecommendActivity activity;
	
	RewardRulesCallback(RecommendActivity a){
		this.activity = a;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		super.onSuccess(result);
		if(result != null && result.data instanceof String){
			//获取链接
			activity.rulesUrl = (String) result.data;
			
			// The rules dialog opens only while the isShowedInNewVersion flag read through
			// TokenUtils is false. This callback never sets that flag itself.
			if(activity.rulesUrl != null && !TokenUtils.getBoolean(activity, "isShowedInNewVersion")){
				Intent dialogIntent = new Intent(activity,RecommendDialogActivity.class);
				dialogIntent.putExtra("url", activity.rulesUrl);
				activity.startActivity(dialogIntent);
				// Translucent enter and exit animations replace the default activity transition.
				activity.overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
			}
		}
	}
	
	/**
	 * Connection failures are ignored, so no dialog or rules link appears.
	 */
	@Override
	public void onConnectFailure(DMException exception) {
		
	}
	
}
