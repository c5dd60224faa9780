/*
 * Handles the points query for MyScoreActivity: onStart shows the loading dialog, and onSuccess
 * and onFailure dismiss it. On a success code, the response data is parsed into the activity's
 * pointsInfo, whose totals fill three text views. When the score list is not empty, it gets a new
 * ScoreListAdapter. Any other code shows the server's description in a one-button dialog.
 */
package com.norrerio.ui.mine;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class MyScoreCallback extends HttpCallback{
	
	final MyScoreActivity activity;
	
	MyScoreCallback(MyScoreActivity a){
		this.activity = a;
	}
	
	@Override
	public void onConnectFailure(DMException exception) {
		// Every listed code only breaks, so a connection failure has no effect in this callback.
		switch (exception.getCode()) {
			case 404:
			case 502:
			case 503:
			case 505:
			case 504:
			case 408:
				break;
		}
	}
	
	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		// Only the code 000000 counts as success, and a null data object then leaves the screen as
		// it is.
		if ("000000".equals(result.code)) {
			JSONObject data = (JSONObject) result.data;
			if (data != null) {
				activity.pointsInfo = ResponseParser.getInstance().parseMyPoints(data);
				if (activity.pointsInfo != null) {
					activity.totalPointsText.setText(activity.pointsInfo.getTotalScore());
					activity.usablePointsText.setText(activity.pointsInfo.getUnusedScore());
					activity.frozenPointsText.setText(activity.pointsInfo.getUsedScore());
				}
				if (activity.pointsInfo != null && activity.pointsInfo.getScoreList() != null
						&& activity.pointsInfo.getScoreList().size() > 0) {
					// pointsInfo must be assigned before this adapter is built, because the
					// ScoreListAdapter constructor reads its score list.
					activity.pointsAdapter = new ScoreListAdapter(activity);
					activity.pointsListView.setAdapter(activity.pointsAdapter);
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.loadingLayout.setVisibility(View.GONE);
				}else {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.loadingLayout.setVisibility(View.VISIBLE);
				}
			}
		}else {
			DialogUtils.showOneBtnDialog(activity, result.description);
		}
	}
	
	@Override
	public void onLoading(Integer arg0) {
		
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}
	
	@Override
	public void onStart() {
		// This pairs with the dimissLoadingDialog calls in onSuccess and onFailure.
		activity.showLoadingDialog();
	}
}
