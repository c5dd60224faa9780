// 替身 (stand-in): 微信 SDK 的 com.tencent.mm.sdk.modelmsg.WXMediaMessage（分享到微信的消息）。
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** 消息携带的媒体对象（网页等） */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	/**
	 * Real class also offers no-argument construction.
	 */
	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
