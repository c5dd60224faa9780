// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.exception.WeiboException（授权出错时回调给监听器）。
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
