package com.norrerio.http;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

/**
 * 只处理成功应答的回调：code 为 000000 时把应答（JSON文本的字节）交给 success，否则弹框提示应答或错误的说明
 */
public abstract class HttpRequestCallback extends HttpCallback {

	final Activity activity;

	public HttpRequestCallback(Activity activity) {
		this.activity = activity;
	}

	public abstract void success(byte[] responseBody, int statusCode);

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if (result != null && "000000".equals(result.code)) {
			JSONObject body = new JSONObject();
			body.put("code", result.code);
			body.put("description", result.description);
			body.put("data", result.data);
			body.put("imageUrlPre", result.imageUrlPre);
			success(JSON.toJSONBytes(body), 200);
		} else if (result != null) {
			DialogUtils.showOneBtnDialog(activity, result.description, false);
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		DialogUtils.showOneBtnDialog(activity, exception.getMessage(), false);
	}
}
