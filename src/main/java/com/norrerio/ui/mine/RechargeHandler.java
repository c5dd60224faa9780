/*
 * Receives payment results as JSON strings in the message obj and routes them by the what field;
 * only what 1, the payment callback, is handled. A 0000 return code with a SUCCESS pay result logs
 * analytics events and shows the loading dialog. Three seconds later, PayDelayedRunnable reports
 * success. Other outcomes show the returned message in an error dialog.
 */
package com.norrerio.ui.mine;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.utils.JsonUtils;
import com.norrerio.utils.Logger2;

class RechargeHandler extends Handler {
	
	final RechargeActivity activity;
	
	RechargeHandler(RechargeActivity a ){
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj is cast before the switch, so every message sent to this handler must carry a String
		// or null.
		String result = (String) msg.obj;
		switch (msg.what) {
			case 1:// 连连支付结果回调
				JSONObject payResult = JsonUtils.string2JSON(result);
				String retCode = payResult.getString("ret_code");
				String retMsg = payResult.getString("ret_msg");
				if ("0000".equals(retCode)) {// 充值成功
					if (activity.retryCount == 1) {
					}
					String resultPay = payResult.getString("result_pay");
					if ("SUCCESS".equalsIgnoreCase(resultPay)) {//支付成功
						MobclickAgent.onEvent(activity, "recharge_success");
						Logger2.d("MobclickAgent", "recharge_success");
						MobclickAgent.onEvent(activity,"allAuthRechargeSucc");
						Logger2.d("MobclickAgent", "allAuthRechargeSucc");
						activity.showLoadingDialog();
						PayDelayedRunnable runnable = new PayDelayedRunnable(this);
						// The 3000 ms delay runs on this handler's looper, and the loading dialog
						// stays up until onRechargeSuccess is called.
						postDelayed(runnable, 3000);
					} else {
						activity.showErrorDialog(retMsg);
					}
				} else if ("2008".equals(retCode)) {// 充值正在处理
					String orderPay = payResult.getString("result_pay");
					if ("PROCESSING".equalsIgnoreCase(orderPay)) {
						activity.showErrorDialog(retMsg);
					}
				} else {// 支付失败
					MobclickAgent.onEvent(activity,"allAuthLianlianPayBack");
					Logger2.d("MobclickAgent", "allAuthLianlianPayBack");
					activity.showErrorDialog(retMsg);
				}
				break;
		}
		super.handleMessage(msg);
	}	
}
