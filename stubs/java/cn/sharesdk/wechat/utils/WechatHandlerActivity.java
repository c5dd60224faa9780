// 替身 (stand-in): ShareSDK 微信插件的 cn.sharesdk.wechat.utils.WechatHandlerActivity（微信回调应用的界面）。
// 微信以 intent 启动它：extra "_wxapi_command_type" 为 3（微信向应用请求消息）或 4（微信让应用显示消息），
// "_wxappextendobject_extInfo" 为消息的 extInfo；它把消息交给子类的对应方法后结束。
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = new WXMediaMessage();
		// Only extInfo is read; the real WeChat SDK also restores title, description and
		// thumbnail.
		String extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
		if (extInfo != null) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = extInfo;
			msg.mediaObject = obj;
		}
		switch (intent.getIntExtra("_wxapi_command_type", 0)) {
			case 3:
				onGetMessageFromWXReq(msg);
				break;
			case 4:
				onShowMessageFromWXReq(msg);
				break;
			default:
				break;
		}
		finish();
	}

	/** 微信向应用请求消息 */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** 微信让应用显示消息 */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
