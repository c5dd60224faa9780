// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest（发给微博客户端的分享请求）。
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {

	public String transaction;
	public WeiboMultiMessage multiMessage;
}
