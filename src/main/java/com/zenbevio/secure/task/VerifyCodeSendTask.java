/*
 * Builds the request that submits an SMS verification code, wrapped with TRANS_VERIFYCODE_SEND.
 * Its three string arguments are, in order, the code, the short bank card and the id message. The
 * user number and token come from the PayInfo held by the task's request, and handleResponse
 * ignores the reply.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.request.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeSendTask extends IndexedTask {

	public VerifyCodeSendTask(Context context, PayRequest request, int taskIndex) {
		super(context, request, taskIndex);
	}

	@Override
	protected Object execute(Object... params) {
		return buildVerifyCodeJson((String[]) params);
	}
	
	protected JSONObject buildVerifyCodeJson(String... params) {
		// Fewer than three arguments throws ArrayIndexOutOfBoundsException. The request's PayInfo
		// must be non-null for the puts below.
		String verifyCode = params[0];
		String short_bankcard = params[1];
		String id_msg = params[2];
		PayInfo payInfo = this.request.getPayInfo();
		// 初始化参数
		PayParams payParams = this.request.getPayParams();
		JSONObject buildJson = RequestBuilder.buildBaseJson(taskContext, payParams);
		try {
			buildJson.put("tno_smscd", verifyCode);
			buildJson.put("short_bankcard", short_bankcard);
			buildJson.put("id_msg", id_msg);
			buildJson.put("oid_userno", payInfo.oidUserno);
			buildJson.put("token", payInfo.token);
		} catch (JSONException e1) {
		}
		JSONObject data = RequestBuilder.buildRequestJson(buildJson, payParams, TransCode.TRANS_VERIFYCODE_SEND);
		return data;
	}

	@Override
	public void handleResponse(JSONObject resp) {
		
	}

}
