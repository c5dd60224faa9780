// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.auth.WeiboAuth（应用的授权信息：appKey、回调地址、权限；本替身的授权不需要它们）。
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}
