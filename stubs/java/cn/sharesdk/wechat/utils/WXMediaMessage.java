// 替身 (stand-in): ShareSDK 微信插件的 cn.sharesdk.wechat.utils.WXMediaMessage（微信发给应用的消息）。
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	/** 消息携带的媒体对象 */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
