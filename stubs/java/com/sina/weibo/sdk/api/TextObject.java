// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.api.TextObject（分享的文字）。
package com.sina.weibo.sdk.api;

public class TextObject {

	public String text;
}
