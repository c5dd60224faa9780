// 替身 (stand-in): 微信 SDK 的 com.tencent.mm.sdk.openapi.IWXAPI（与微信客户端交互的接口）。
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** 手机上微信客户端支持的 API 版本，0 表示未安装 */
	int getWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
