// 替身 (stand-in): 微博 SDK 中 IWeiboShareAPI 的实现；分享请求交给微博客户端（保存为 WeiboShareSDK 的最近一次请求）。
package com.sina.weibo.sdk.api.share;

class WeiboShareAPIImpl implements IWeiboShareAPI {

	private boolean registered;

	@Override
	public boolean isWeiboAppInstalled() {
		return WeiboShareSDK.weiboAppInstalled;
	}

	@Override
	public boolean registerApp() {
		registered = WeiboShareSDK.weiboAppInstalled;
		return registered;
	}

	@Override
	public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
		if (!registered || request == null || request.multiMessage == null) {
			return false;
		}
		// Only stored here; the real SDK opens the Weibo client.
		WeiboShareSDK.lastSentRequest = request;
		return true;
	}
}
