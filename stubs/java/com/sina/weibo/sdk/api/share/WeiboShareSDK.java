// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.api.share.WeiboShareSDK（创建分享接口）。
// 测试钩子：setWeiboAppInstalled(boolean) 设定手机上是否装有微博客户端（默认装有）；getLastSentRequest() 取最近一次发给微博的分享请求。
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

	static boolean weiboAppInstalled = true;
	static SendMultiMessageToWeiboRequest lastSentRequest;

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		// Context and appKey are ignored, unlike the real SDK.
		return new WeiboShareAPIImpl();
	}

	public static void setWeiboAppInstalled(boolean installed) {
		weiboAppInstalled = installed;
	}

	public static SendMultiMessageToWeiboRequest getLastSentRequest() {
		return lastSentRequest;
	}
}
