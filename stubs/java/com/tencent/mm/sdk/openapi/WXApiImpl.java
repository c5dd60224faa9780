// 替身 (stand-in): 微信 SDK 中 IWXAPI 的实现；请求交给微信客户端（保存为 WXAPIFactory 的最近一次请求）。
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class WXApiImpl implements IWXAPI {

	private String appId;

	WXApiImpl(String appId) {
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		if (WXAPIFactory.wxAppSupportAPI == 0) {
			return false;
		}
		this.appId = appId;
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		return WXAPIFactory.wxAppSupportAPI;
	}

	@Override
	public boolean sendReq(SendMessageToWX.Req req) {
		if (WXAPIFactory.wxAppSupportAPI == 0 || appId == null || req == null || req.message == null) {
			return false;
		}
		// Kept for tests; the real SDK sends it to WeChat.
		WXAPIFactory.lastSentReq = req;
		return true;
	}
}
