// 替身 (stand-in): 微信 SDK 的 com.tencent.mm.sdk.modelmsg.SendMessageToWX（发消息到微信的请求 Req；scene 0 会话，1 朋友圈）。
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
