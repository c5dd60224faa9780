// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.api.share.IWeiboShareAPI（分享到微博的接口）。
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {

	boolean isWeiboAppInstalled();

	boolean registerApp();

	boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
