/*
 * Reads the user's total investment and earnings for MyTotalAssertActivity. On code 000000, it
 * takes totalLoanAmount from the accountInfo object and opreListInterest from the data root, and
 * passes both to refreshValues. Otherwise a non-empty description is shown as a toast. Connection
 * and other failures are ignored.
 */
package com.norrerio.ui.mine;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class TotalAmountCallback extends HttpCallback{
	
	final MyTotalAssertActivity activity;
	
	TotalAmountCallback(MyTotalAssertActivity a){
		this.activity = a;
	}
	
	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		super.onSuccess(result);
		if(result != null && TextUtils.equals("000000", result.code)){
			JSONObject data = (JSONObject) result.data;
			JSONObject accountInfo = (JSONObject) data.get("accountInfo");
			Double totalAmount = accountInfo.getDouble("totalLoanAmount"); // 累计投资：元
			// fastjson's getDouble returns null for a missing field, and this turns that into 0.0
			// so refreshValues always gets a number.
			if(totalAmount == null) {
				totalAmount = 0.0;
			}
			Double totalInterest = data.getDouble("opreListInterest"); // 累计收益：元
			if(totalInterest == null) {
				totalInterest = 0.0;
			}
			
			activity.refreshValues(totalAmount, totalInterest);
		}else if(result != null  && !TextUtils.isEmpty(result.description)){
			ToastUtils.getInstant().show(result.description);
		}
	}
	
	@Override
	public void onConnectFailure(DMException exception) {
	}
	
	@Override
	public void onFailure(Throwable error) {
	}
	
}
