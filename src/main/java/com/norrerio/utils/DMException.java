/*
 * Exception carrying a numeric code, either an HTTP status or a platform error code, together with
 * its message.
 */
package com.norrerio.utils;

/**
 * 网络请求失败：HTTP 状态码（如 404）或平台的错误码（如 200008）及其说明
 */
public class DMException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	public DMException(int code) {
		// Without a message, the text is built from the code.
		this(code, "错误码：" + code);
	}

	public DMException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
