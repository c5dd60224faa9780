/*
 * Base class for request callbacks; it also carries the per-request GET flag.
 */
package com.norrerio.http;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.utils.DMException;

/**
 * 请求回调：onStart、onLoading（0 开始，1 结束）、onSuccess（平台的应答，code 由调用方判断）、onFailure；
 * 网络或平台的错误（DMException）由 onFailure 转给 onConnectFailure
 */
public abstract class HttpCallback {

	/** true 时以GET请求（不加密） */
	public boolean isGet = false;

	/**
	 * Every hook except onConnectFailure does nothing by default.
	 */
	public void onStart() {
	}

	public void onLoading(Integer progress) {
	}

	public void onSuccess(JSONObjectFetchResult result) {
	}

	public void onFailure(Throwable error) {
		// Only a DMException reaches onConnectFailure; any other Throwable is dropped unless a
		// subclass overrides onFailure.
		if (error instanceof DMException)
			onConnectFailure((DMException) error);
	}

	public abstract void onConnectFailure(DMException exception);
}
