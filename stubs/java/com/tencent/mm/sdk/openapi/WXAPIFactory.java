// 替身 (stand-in): 微信 SDK 的 com.tencent.mm.sdk.openapi.WXAPIFactory（创建 IWXAPI）。
// 测试钩子：setWXAppSupportAPI(int) 设定手机上微信客户端支持的 API 版本（0 表示未安装，默认是支持朋友圈的版本）；getLastSentReq() 取最近一次发给微信的请求。
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	static int wxAppSupportAPI = 0x27000D00;
	static SendMessageToWX.Req lastSentReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiImpl(appId);
	}

	public static void setWXAppSupportAPI(int supportAPI) {
		wxAppSupportAPI = supportAPI;
	}

	public static SendMessageToWX.Req getLastSentReq() {
		return lastSentReq;
	}
}
