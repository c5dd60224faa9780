package com.norrerio.http;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求参数，toString() 为请求体的JSON文本
 */
public class RequestParams {

	private final JSONObject params = new JSONObject();

	/**
	 * A repeated key replaces the earlier value; toString serializes the current contents on each
	 * call.
	 */
	public void put(String key, Object value) {
		params.put(key, value);
	}

	@Override
	public String toString() {
		return params.toJSONString();
	}
}
