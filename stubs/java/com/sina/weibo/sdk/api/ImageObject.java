// 替身 (stand-in): 微博 SDK 的 com.sina.weibo.sdk.api.ImageObject（分享的图片数据）。
package com.sina.weibo.sdk.api;

public class ImageObject {

	public byte[] imageData;
}
