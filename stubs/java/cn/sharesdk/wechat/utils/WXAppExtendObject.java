// 替身 (stand-in): ShareSDK 微信插件的 cn.sharesdk.wechat.utils.WXAppExtendObject（带应用自定义信息 extInfo 的消息对象）。
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

	public String extInfo;
}
