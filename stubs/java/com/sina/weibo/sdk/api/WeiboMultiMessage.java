// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.api.WeiboMultiMessage（一条分享消息：文字和图片）。
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;
	public ImageObject imageObject;
}
